package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.LevelsContract;
import com.normedex.diy.mvp.model.LevelsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LevelsModule {

    /**
     * Requests for LevelsContract.Model get LevelsModel, which must itself be injectable.
     */
    @Binds
    abstract LevelsContract.Model bindLevelsModel(LevelsModel model);
}
