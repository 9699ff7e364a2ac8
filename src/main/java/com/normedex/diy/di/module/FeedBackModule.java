package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.FeedBackContract;
import com.normedex.diy.mvp.model.FeedBackModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedBackModule {

    /**
     * Requests for FeedBackContract.Model get FeedBackModel, which must itself be injectable.
     */
    @Binds
    abstract FeedBackContract.Model bindFeedBackModel(FeedBackModel model);
}
