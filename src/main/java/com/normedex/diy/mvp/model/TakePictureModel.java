/*
 * Provides the picture-taking screen with a model that makes no requests: the constructor only
 * passes the repository manager to BaseModel, and onDestroy drops the injected Gson and
 * Application after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class TakePictureModel extends BaseModel implements com.normedex.diy.mvp.contract.TakePictureContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public TakePictureModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
