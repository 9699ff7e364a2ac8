package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldListMvp;
import com.normedex.diy.mvp.model.WorldListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldListModule {

    /**
     * Requests for WorldListMvp.WorldListContract get WorldListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract WorldListMvp.WorldListContract bindWorldListModel(WorldListModel model);
}
