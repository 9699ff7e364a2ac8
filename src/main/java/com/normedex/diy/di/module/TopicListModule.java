package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TopicListContract;
import com.normedex.diy.mvp.model.TopicListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopicListModule {

    /**
     * Requests for TopicListContract.Model get TopicListModel, which must itself be injectable.
     */
    @Binds
    abstract TopicListContract.Model bindTopicListModel(TopicListModel model);
}
