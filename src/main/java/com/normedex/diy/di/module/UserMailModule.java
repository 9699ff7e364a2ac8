package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserMailContract;
import com.normedex.diy.mvp.model.UserMailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserMailModule {

    /**
     * Requests for UserMailContract.Model get UserMailModel, which must itself be injectable.
     */
    @Binds
    abstract UserMailContract.Model bindUserMailModel(UserMailModel model);
}
