package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TopicDetailsContract;
import com.normedex.diy.mvp.model.TopicDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopicDetailsActivityModule {

    /**
     * Requests for TopicDetailsContract.Model get TopicDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract TopicDetailsContract.Model bindTopicDetailsModel(TopicDetailsModel model);
}
