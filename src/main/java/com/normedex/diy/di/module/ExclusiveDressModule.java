package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExclusiveDressContract;
import com.normedex.diy.mvp.model.ExclusiveDressModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExclusiveDressModule {

    /**
     * Requests for ExclusiveDressContract.Model get ExclusiveDressModel, which must itself be
     * injectable.
     */
    @Binds
    abstract ExclusiveDressContract.Model bindExclusiveDressModel(ExclusiveDressModel model);
}
