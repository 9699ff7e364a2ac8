package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AchievementsContract;
import com.normedex.diy.mvp.model.AchievementsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AchievementsModule {

    /**
     * Requests for AchievementsContract.Model get AchievementsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract AchievementsContract.Model bindAchievementsModel(AchievementsModel model);
}
