package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.FocusFansContract;
import com.normedex.diy.mvp.model.FocusFansModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FocusFansModule {

    /**
     * Requests for FocusFansContract.Model get FocusFansModel, which must itself be injectable.
     */
    @Binds
    abstract FocusFansContract.Model bindFocusFansModel(FocusFansModel model);
}
