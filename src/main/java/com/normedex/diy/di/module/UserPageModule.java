package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserPageContract;
import com.normedex.diy.mvp.model.UserPageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserPageModule {

    /**
     * Requests for UserPageContract.Model get UserPageModel, which must itself be injectable.
     */
    @Binds
    abstract UserPageContract.Model bindUserPageModel(UserPageModel model);
}
