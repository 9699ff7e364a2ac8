package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SpatialBGListContract;
import com.normedex.diy.mvp.model.SpatialBGListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SpatialBGListModule {

    /**
     * Requests for SpatialBGListContract.Model get SpatialBGListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract SpatialBGListContract.Model bindSpatialBGListModel(SpatialBGListModel model);
}
