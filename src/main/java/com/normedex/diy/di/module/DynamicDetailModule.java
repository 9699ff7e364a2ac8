package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.DynamicDetailContract;
import com.normedex.diy.mvp.model.DynamicDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DynamicDetailModule {

    /**
     * Requests for DynamicDetailContract.DynamicDetailModel get DynamicDetailModel, which must
     * itself be injectable.
     */
    @Binds
    abstract DynamicDetailContract.DynamicDetailModel bindDynamicDetailModel(DynamicDetailModel model);
}
