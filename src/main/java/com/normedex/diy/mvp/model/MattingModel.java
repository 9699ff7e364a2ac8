/*
 * Fills the model slot of the matting contract without any requests. It holds just the injected
 * Gson and Application and clears both after BaseModel's onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MattingContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 抠图模块数据层实现
 */
@ActivityScope
public class MattingModel extends BaseModel implements MattingContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MattingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
