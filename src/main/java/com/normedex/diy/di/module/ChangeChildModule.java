package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ChangeChildContract;
import com.normedex.diy.mvp.model.ChangeChildModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeChildModule {

    /**
     * Requests for ChangeChildContract.Model get ChangeChildModel, which must itself be injectable.
     */
    @Binds
    abstract ChangeChildContract.Model bindChangeChildModel(ChangeChildModel model);
}
