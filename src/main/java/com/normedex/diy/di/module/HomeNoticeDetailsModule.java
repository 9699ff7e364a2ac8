package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HomeNoticeDetailsContract;
import com.normedex.diy.mvp.model.HomeNoticeDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeNoticeDetailsModule {

    /**
     * Requests for HomeNoticeDetailsContract.Model get HomeNoticeDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract HomeNoticeDetailsContract.Model bindHomeNoticeDetailsModel(HomeNoticeDetailsModel model);
}
