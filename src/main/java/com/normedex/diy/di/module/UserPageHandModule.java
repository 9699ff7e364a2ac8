package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserPageHandContract;
import com.normedex.diy.mvp.model.UserPageHandModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserPageHandModule {

    /**
     * Requests for UserPageHandContract.Model get UserPageHandModel, which must itself be
     * injectable.
     */
    @Binds
    abstract UserPageHandContract.Model bindUserPageHandModel(UserPageHandModel model);
}
