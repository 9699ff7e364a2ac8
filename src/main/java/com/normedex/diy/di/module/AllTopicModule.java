package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AllTopicContract;
import com.normedex.diy.mvp.model.AllTopicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AllTopicModule {

    /**
     * Requests for AllTopicContract.Model get AllTopicModel, which must itself be injectable.
     */
    @Binds
    abstract AllTopicContract.Model bindAllTopicModel(AllTopicModel model);
}
