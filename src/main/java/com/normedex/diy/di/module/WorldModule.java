package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldMvp;
import com.normedex.diy.mvp.model.WorldModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldModule {

    /**
     * Requests for WorldMvp.WorldContract get WorldModel, which must itself be injectable.
     */
    @Binds
    abstract WorldMvp.WorldContract bindWorldModel(WorldModel model);
}
