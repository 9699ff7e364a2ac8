package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSNoticeDetailContract;
import com.normedex.diy.mvp.model.HSNoticeDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSNoticeDetailModule {

    /**
     * Requests for HSNoticeDetailContract.Model get HSNoticeDetailModel, which must itself be
     * injectable.
     */
    @Binds
    abstract HSNoticeDetailContract.Model bindHSNoticeDetailModel(HSNoticeDetailModel model);
}
