package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BindSelectFriendContract;
import com.normedex.diy.mvp.model.BindSelectFriendModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindSelectFriendModule {

    /**
     * Requests for BindSelectFriendContract.Model get BindSelectFriendModel, which must itself be
     * injectable.
     */
    @Binds
    abstract BindSelectFriendContract.Model bindBindSelectFriendModel(BindSelectFriendModel model);
}
