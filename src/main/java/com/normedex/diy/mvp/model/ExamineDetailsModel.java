/*
 * Holds no request methods. It forwards the repository manager to the base class and, after the
 * base cleanup, sets its two injected fields to null.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ExamineDetailsContract;

/**
 * Activity-scoped, so each activity-level component that provides it shares one instance.
 */
@ActivityScope
public class ExamineDetailsModel extends BaseModel implements ExamineDetailsContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ExamineDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
