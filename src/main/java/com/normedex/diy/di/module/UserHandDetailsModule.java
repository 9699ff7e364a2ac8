package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserHandDetailsContract;
import com.normedex.diy.mvp.model.UserHandDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserHandDetailsModule {

    /**
     * Requests for UserHandDetailsContract.Model get UserHandDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract UserHandDetailsContract.Model bindUserHandDetailsModel(UserHandDetailsModel model);
}
