package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldDetails;
import com.normedex.diy.mvp.model.WorldDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldDetailsModule {

    /**
     * Requests for WorldDetails.WorldDetailsContract get WorldDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract WorldDetails.WorldDetailsContract bindWorldDetailsModel(WorldDetailsModel model);
}
