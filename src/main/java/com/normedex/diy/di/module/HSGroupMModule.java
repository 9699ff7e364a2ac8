package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSGroupMContract;
import com.normedex.diy.mvp.model.HSGroupMModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSGroupMModule {

    /**
     * Requests for HSGroupMContract.Model get HSGroupMModel, which must itself be injectable.
     */
    @Binds
    abstract HSGroupMContract.Model bindHSGroupMModel(HSGroupMModel model);
}
