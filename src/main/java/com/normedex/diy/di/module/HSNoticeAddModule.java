package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSNoticeAddContract;
import com.normedex.diy.mvp.model.HSNoticeAddModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSNoticeAddModule {

    /**
     * Requests for HSNoticeAddContract.Model get HSNoticeAddModel, which must itself be injectable.
     */
    @Binds
    abstract HSNoticeAddContract.Model bindHSNoticeAddModel(HSNoticeAddModel model);
}
