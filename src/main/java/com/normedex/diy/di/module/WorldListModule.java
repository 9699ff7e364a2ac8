package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WorldListContract;
import com.normedex.diy.mvp.model.WorldListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldListModule {

    /**
     * Requests for WorldListContract.Model get WorldListModel, which must itself be injectable.
     */
    @Binds
    abstract WorldListContract.Model bindWorldListModel(WorldListModel model);
}
