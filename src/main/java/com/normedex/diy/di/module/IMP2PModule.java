package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.IMP2PContract;
import com.normedex.diy.mvp.model.IMP2PModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IMP2PModule {

    /**
     * Requests for IMP2PContract.Model get IMP2PModel, which must itself be injectable.
     */
    @Binds
    abstract IMP2PContract.Model bindIMP2PModel(IMP2PModel model);
}
