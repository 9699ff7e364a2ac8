package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.IMP2PContract;
import com.normedex.diy.mvp.model.IMP2PModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IMP2PModule {

    /**
     * Requests for IMP2PContract.IMP2PModel get IMP2PModel, which must itself be injectable.
     */
    @Binds
    abstract IMP2PContract.IMP2PModel bindIMP2PModel(IMP2PModel model);
}
