package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserHandSortContract;
import com.normedex.diy.mvp.model.UserHandSortModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserHandSortModule {

    /**
     * Requests for UserHandSortContract.Model get UserHandSortModel, which must itself be
     * injectable.
     */
    @Binds
    abstract UserHandSortContract.Model bindUserHandSortModel(UserHandSortModel model);
}
