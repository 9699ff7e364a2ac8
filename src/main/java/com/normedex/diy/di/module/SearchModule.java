package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SearchContract;
import com.normedex.diy.mvp.model.SearchModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchModule {

    /**
     * Requests for SearchContract.Model get SearchModel, which must itself be injectable.
     */
    @Binds
    abstract SearchContract.Model bindSearchModel(SearchModel model);
}
