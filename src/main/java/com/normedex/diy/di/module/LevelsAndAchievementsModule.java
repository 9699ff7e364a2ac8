package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.LevelsAndAchievementsContract;
import com.normedex.diy.mvp.model.LevelsAndAchievementsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LevelsAndAchievementsModule {

    /**
     * Requests for LevelsAndAchievementsContract.Model get LevelsAndAchievementsModel, which must
     * itself be injectable.
     */
    @Binds
    abstract LevelsAndAchievementsContract.Model bindLevelsAndAchievementsModel(LevelsAndAchievementsModel model);
}
