package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HeadPendantMallContract;
import com.normedex.diy.mvp.model.HeadPendantMallModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeadPendantMallModule {

    /**
     * Requests for HeadPendantMallContract.HeadPendantMallModel get HeadPendantMallModel, which
     * must itself be injectable.
     */
    @Binds
    abstract HeadPendantMallContract.HeadPendantMallModel bindHeadPendantMallModel(HeadPendantMallModel model);
}
