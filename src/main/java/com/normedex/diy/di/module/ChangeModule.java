package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ChangeContract;
import com.normedex.diy.mvp.model.ChangeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeModule {

    /**
     * Requests for ChangeContract.Model get ChangeModel, which must itself be injectable.
     */
    @Binds
    abstract ChangeContract.Model bindChangeModel(ChangeModel model);
}
