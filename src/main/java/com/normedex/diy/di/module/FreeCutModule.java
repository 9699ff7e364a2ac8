package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.FreeCutContract;
import com.normedex.diy.mvp.model.FreeCutModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FreeCutModule {

    /**
     * Requests for FreeCutContract.Model get FreeCutModel, which must itself be injectable.
     */
    @Binds
    abstract FreeCutContract.Model bindFreeCutModel(FreeCutModel model);
}
