package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HandShareContract;
import com.normedex.diy.mvp.model.HandShareModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HandShareModule {

    /**
     * Requests for HandShareContract.Model get HandShareModel, which must itself be injectable.
     */
    @Binds
    abstract HandShareContract.Model bindHandShareModel(HandShareModel model);
}
