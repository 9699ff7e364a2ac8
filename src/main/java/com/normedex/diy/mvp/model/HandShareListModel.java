package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HandShareListContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * HandShare 列表模型实现
 */
@ActivityScope
public class HandShareListModel extends BaseModel implements HandShareListContract.Model {
    /**
     * Filled by field injection after the constructor returns, so neither field can be used inside
     * the constructor.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HandShareListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
