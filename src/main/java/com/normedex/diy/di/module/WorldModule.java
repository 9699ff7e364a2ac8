package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldContract;
import com.normedex.diy.mvp.model.WorldModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldModule {

    /**
     * Requests for WorldContract.Model get WorldModel, which must itself be injectable.
     */
    @Binds
    abstract WorldContract.Model bindWorldModel(WorldModel model);
}
