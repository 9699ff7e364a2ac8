package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WhiteList;
import com.normedex.diy.mvp.model.WhiteListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WhiteListModule {

    /**
     * Requests for WhiteList.WhiteListContract get WhiteListModel, which must itself be injectable.
     */
    @Binds
    abstract WhiteList.WhiteListContract bindWhiteListModel(WhiteListModel model);
}
