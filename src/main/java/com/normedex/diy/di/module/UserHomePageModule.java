package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserHomePageContract;
import com.normedex.diy.mvp.model.UserHomePageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserHomePageModule {

    /**
     * Requests for UserHomePageContract.Model get UserHomePageModel, which must itself be
     * injectable.
     */
    @Binds
    abstract UserHomePageContract.Model bindUserHomePageModel(UserHomePageModel model);
}
