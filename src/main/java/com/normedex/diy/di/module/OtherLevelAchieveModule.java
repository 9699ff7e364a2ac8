package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.OtherLevelAchieveContract;
import com.normedex.diy.mvp.model.OtherLevelAchieveModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OtherLevelAchieveModule {

    /**
     * Requests for OtherLevelAchieveContract.Model get OtherLevelAchieveModel, which must itself be
     * injectable.
     */
    @Binds
    abstract OtherLevelAchieveContract.Model bindOtherLevelAchieveModel(OtherLevelAchieveModel model);
}
