package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WhiteListContract;
import com.normedex.diy.mvp.model.WhiteListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WhiteListModule {

    /**
     * Requests for WhiteListContract.Model get WhiteListModel, which must itself be injectable.
     */
    @Binds
    abstract WhiteListContract.Model bindWhiteListModel(WhiteListModel model);
}
