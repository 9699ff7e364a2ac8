package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HeadPendantContract;
import com.normedex.diy.mvp.model.HeadPendantModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeadPendantModule {

    /**
     * Requests for HeadPendantContract.Model get HeadPendantModel, which must itself be injectable.
     */
    @Binds
    abstract HeadPendantContract.Model bindHeadPendantModel(HeadPendantModel model);
}
