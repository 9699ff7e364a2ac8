/*
 * Fills the model slot of the matting stroke contract, issuing no requests. It keeps only the
 * injected Gson and Application and drops both once the base cleanup has run.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MattingStrokeContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 抠图描边模块数据层实现
 */
@ActivityScope
public class MattingStrokeModel extends BaseModel implements MattingStrokeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MattingStrokeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
