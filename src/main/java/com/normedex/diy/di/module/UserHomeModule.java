package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HomeViewContract;
import com.normedex.diy.mvp.model.UserHomeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserHomeModule {

    /**
     * Requests for HomeViewContract.Model get UserHomeModel, which must itself be injectable.
     */
    @Binds
    abstract HomeViewContract.Model bindUserHomeModel(UserHomeModel model);
}
