/*
 * Activity-scoped model with no request methods; beyond the base class it holds only the injected
 * Gson and Application. onDestroy nulls both after calling super.onDestroy, so the references end
 * with the activity scope.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 推荐列表详情
 */
@ActivityScope
public class ReferralsDetailsModel extends BaseModel implements com.normedex.diy.mvp.contract.ReferralsDetailsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReferralsDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
