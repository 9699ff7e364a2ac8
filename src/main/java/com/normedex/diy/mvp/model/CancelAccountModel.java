/*
 * Model with no request methods of its own; it carries the injected Gson and Application and sets
 * both to null in onDestroy after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import com.normedex.diy.mvp.contract.CancelAccountContract;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class CancelAccountModel extends BaseModel implements CancelAccountContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CancelAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
