package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSNoticeDetailContract;
import com.normedex.diy.mvp.model.HSNoticeDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSNoticeDetailModule {

    /**
     * Requests for HSNoticeDetailContract.HSNoticeDetailModel get HSNoticeDetailModel, which must
     * itself be injectable.
     */
    @Binds
    abstract HSNoticeDetailContract.HSNoticeDetailModel bindHSNoticeDetailModel(HSNoticeDetailModel model);
}
