package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WarmChangeContract;
import com.normedex.diy.mvp.model.WarmChangeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WarmChangeModule {

    /**
     * Requests for WarmChangeContract.Model get WarmChangeModel, which must itself be injectable.
     */
    @Binds
    abstract WarmChangeContract.Model bindWarmChangeModel(WarmChangeModel model);
}
