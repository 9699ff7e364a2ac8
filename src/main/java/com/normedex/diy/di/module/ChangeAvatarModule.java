package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ChangeAvatarContract;
import com.normedex.diy.mvp.model.ChangeAvatarCorrelationModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeAvatarModule {

    /**
     * Requests for ChangeAvatarContract.ChangeAvatarModel get ChangeAvatarCorrelationModel, which
     * must itself be injectable.
     */
    @Binds
    abstract ChangeAvatarContract.ChangeAvatarModel bindChangeAvatarCorrelationModel(ChangeAvatarCorrelationModel model);
}
