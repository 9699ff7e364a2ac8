package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ChangeAvatarCorrelationContract;
import com.normedex.diy.mvp.model.ChangeAvatarCorrelationModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeAvatarModule {

    /**
     * Requests for ChangeAvatarCorrelationContract.Model get ChangeAvatarCorrelationModel, which
     * must itself be injectable.
     */
    @Binds
    abstract ChangeAvatarCorrelationContract.Model bindChangeAvatarCorrelationModel(ChangeAvatarCorrelationModel model);
}
