package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldTopicMvp;
import com.normedex.diy.mvp.model.WorldTopicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldTopicModule {

    /**
     * Requests for WorldTopicMvp.WorldTopicContract get WorldTopicModel, which must itself be
     * injectable.
     */
    @Binds
    abstract WorldTopicMvp.WorldTopicContract bindWorldTopicModel(WorldTopicModel model);
}
