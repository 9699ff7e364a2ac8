package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SearchListContract;
import com.normedex.diy.mvp.model.SearchListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchListModule {

    /**
     * Requests for SearchListContract.Model get SearchListModel, which must itself be injectable.
     */
    @Binds
    abstract SearchListContract.Model bindSearchListModel(SearchListModel model);
}
