package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HomeNoticeContract;
import com.normedex.diy.mvp.model.HomeNoticeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeNoticeModule {

    /**
     * Requests for HomeNoticeContract.Model get HomeNoticeModel, which must itself be injectable.
     */
    @Binds
    abstract HomeNoticeContract.Model bindHomeNoticeModel(HomeNoticeModel model);
}
