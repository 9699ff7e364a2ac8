package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HeadPendantMallContract;
import com.normedex.diy.mvp.model.HeadPendantMallModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeadPendantMallModule {

    /**
     * Requests for HeadPendantMallContract.Model get HeadPendantMallModel, which must itself be
     * injectable.
     */
    @Binds
    abstract HeadPendantMallContract.Model bindHeadPendantMallModel(HeadPendantMallModel model);
}
