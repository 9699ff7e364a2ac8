package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MattingContract;
import com.normedex.diy.mvp.model.MattingModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MattingModule {

    /**
     * Requests for MattingContract.Model get MattingModel, which must itself be injectable.
     */
    @Binds
    abstract MattingContract.Model bindMattingModel(MattingModel model);
}
