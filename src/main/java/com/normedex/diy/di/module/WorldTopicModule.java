package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldTopicContract;
import com.normedex.diy.mvp.model.WorldTopicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldTopicModule {

    /**
     * Requests for WorldTopicContract.Model get WorldTopicModel, which must itself be injectable.
     */
    @Binds
    abstract WorldTopicContract.Model bindWorldTopicModel(WorldTopicModel model);
}
