package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldDetailsContract;
import com.normedex.diy.mvp.model.WorldDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldDetailsModule {

    /**
     * Requests for WorldDetailsContract.Model get WorldDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract WorldDetailsContract.Model bindWorldDetailsModel(WorldDetailsModel model);
}
