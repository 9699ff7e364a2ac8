package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SpatialBGContract;
import com.normedex.diy.mvp.model.SpatialBGModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SpatialBGModule {

    /**
     * Requests for SpatialBGContract.Model get SpatialBGModel, which must itself be injectable.
     */
    @Binds
    abstract SpatialBGContract.Model bindSpatialBGModel(SpatialBGModel model);
}
