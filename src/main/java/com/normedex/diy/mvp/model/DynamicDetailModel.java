/*
 * Issues no requests itself; it hands the repository manager to the base class and clears its
 * field-injected references when destroyed.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.DynamicDetailContract;

/**
 * Activity-scoped, so one instance serves each component of that scope.
 */
@ActivityScope
public class DynamicDetailModel extends BaseModel implements DynamicDetailContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DynamicDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base-class cleanup runs before the two references below are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
