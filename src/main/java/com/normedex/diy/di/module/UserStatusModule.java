package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserStatusContract;
import com.normedex.diy.mvp.model.UserStatusModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserStatusModule {

    /**
     * Requests for UserStatusContract.Model get UserStatusModel, which must itself be injectable.
     */
    @Binds
    abstract UserStatusContract.Model bindUserStatusModel(UserStatusModel model);
}
