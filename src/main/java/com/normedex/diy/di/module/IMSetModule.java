package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.IMSetContract;
import com.normedex.diy.mvp.model.IMSetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IMSetModule {

    /**
     * Requests for IMSetContract.Model get IMSetModel, which must itself be injectable.
     */
    @Binds
    abstract IMSetContract.Model bindIMSetModel(IMSetModel model);
}
