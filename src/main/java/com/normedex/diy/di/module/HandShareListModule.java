package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HandShareListContract;
import com.normedex.diy.mvp.model.HandShareListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HandShareListModule {

    /**
     * Requests for HandShareListContract.Model get HandShareListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract HandShareListContract.Model bindHandShareListModel(HandShareListModel model);
}
