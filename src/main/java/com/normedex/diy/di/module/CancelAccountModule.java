package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CancelAccountContract;
import com.normedex.diy.mvp.model.CancelAccountModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CancelAccountModule {

    /**
     * Requests for CancelAccountContract.Model get CancelAccountModel, which must itself be
     * injectable.
     */
    @Binds
    abstract CancelAccountContract.Model bindCancelAccountModel(CancelAccountModel model);
}
