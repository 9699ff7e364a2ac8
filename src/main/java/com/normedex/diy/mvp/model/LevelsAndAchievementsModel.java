/*
 * Fills the model slot of the levels and achievements contract without making requests. It only
 * holds the injected Gson and Application and releases both on destroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.LevelsAndAchievementsContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 等级与成就页面Model实现
 */
@ActivityScope
public class LevelsAndAchievementsModel extends BaseModel implements LevelsAndAchievementsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LevelsAndAchievementsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
