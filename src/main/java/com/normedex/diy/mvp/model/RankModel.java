/*
 * Activity-scoped model for the ranking screen that holds only the injected Gson and Application
 * and defines no requests. onDestroy runs the base teardown first, then drops both references.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 排行榜
 */
@ActivityScope
public class RankModel extends BaseModel implements com.normedex.diy.mvp.contract.RankContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RankModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
