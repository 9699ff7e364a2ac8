package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CollectionListContract;
import com.normedex.diy.mvp.model.CollectionListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CollectionListModule {

    /**
     * Requests for CollectionListContract.Model get CollectionListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract CollectionListContract.Model bindCollectionListModel(CollectionListModel model);
}
