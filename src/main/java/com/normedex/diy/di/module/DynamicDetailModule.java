package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.DynamicDetailContract;
import com.normedex.diy.mvp.model.DynamicDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DynamicDetailModule {

    /**
     * Requests for DynamicDetailContract.Model get DynamicDetailModel, which must itself be
     * injectable.
     */
    @Binds
    abstract DynamicDetailContract.Model bindDynamicDetailModel(DynamicDetailModel model);
}
