package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PointListContract;
import com.normedex.diy.mvp.model.PointListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PointListModule {

    /**
     * Requests for PointListContract.Model get PointListModel, which must itself be injectable.
     */
    @Binds
    abstract PointListContract.Model bindPointListModel(PointListModel model);
}
