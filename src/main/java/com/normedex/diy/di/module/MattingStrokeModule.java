package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MattingStrokeContract;
import com.normedex.diy.mvp.model.MattingStrokeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MattingStrokeModule {

    /**
     * Requests for MattingStrokeContract.Model get MattingStrokeModel, which must itself be
     * injectable.
     */
    @Binds
    abstract MattingStrokeContract.Model bindMattingStrokeModel(MattingStrokeModel model);
}
