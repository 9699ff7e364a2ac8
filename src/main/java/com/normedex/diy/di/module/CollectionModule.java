package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CollectionContract;
import com.normedex.diy.mvp.model.CollectionModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CollectionModule {

    /**
     * Requests for CollectionContract.Model get CollectionModel, which must itself be injectable.
     */
    @Binds
    abstract CollectionContract.Model bindCollectionModel(CollectionModel model);
}
