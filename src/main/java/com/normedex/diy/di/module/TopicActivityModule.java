package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TopicContract;
import com.normedex.diy.mvp.model.TopicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopicActivityModule {

    /**
     * Requests for TopicContract.Model get TopicModel, which must itself be injectable.
     */
    @Binds
    abstract TopicContract.Model bindTopicModel(TopicModel model);
}
