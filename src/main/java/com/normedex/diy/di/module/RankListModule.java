package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RankListContract;
import com.normedex.diy.mvp.model.RankListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RankListModule {

    /**
     * Requests for RankListContract.Model get RankListModel, which must itself be injectable.
     */
    @Binds
    abstract RankListContract.Model bindRankListModel(RankListModel model);
}
