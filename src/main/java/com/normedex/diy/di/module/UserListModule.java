package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserListContract;
import com.normedex.diy.mvp.model.UserListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserListModule {

    /**
     * Requests for UserListContract.Model get UserListModel, which must itself be injectable.
     */
    @Binds
    abstract UserListContract.Model bindUserListModel(UserListModel model);
}
