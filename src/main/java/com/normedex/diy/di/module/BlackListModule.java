package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BlackListContract;
import com.normedex.diy.mvp.model.BlackListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BlackListModule {

    /**
     * Requests for BlackListContract.Model get BlackListModel, which must itself be injectable.
     */
    @Binds
    abstract BlackListContract.Model bindBlackListModel(BlackListModel model);
}
