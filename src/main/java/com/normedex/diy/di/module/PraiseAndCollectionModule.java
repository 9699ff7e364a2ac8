package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PraiseAndCollectionContract;
import com.normedex.diy.mvp.model.PraiseAndCollectionModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PraiseAndCollectionModule {

    /**
     * Requests for PraiseAndCollectionContract.Model get PraiseAndCollectionModel, which must
     * itself be injectable.
     */
    @Binds
    abstract PraiseAndCollectionContract.Model bindPraiseAndCollectionModel(PraiseAndCollectionModel model);
}
