/*
 * Acts as the model behind PhotoClipContract with no request methods of its own. It hands the
 * repository manager to BaseModel, holds injected Gson and Application references, and clears both
 * in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.contract.PhotoClipContract;

import javax.inject.Inject;

@ActivityScope
public class PhotoClipModel extends BaseModel implements PhotoClipContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PhotoClipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
