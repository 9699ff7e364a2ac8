/*
 * Fills the model slot of the IM settings contract with no requests. It keeps only the injected
 * Gson and Application and drops both in onDestroy, after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.IMSetContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * IM设置模块数据层实现
 */
@ActivityScope
public class IMSetModel extends BaseModel implements IMSetContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public IMSetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
