package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RankTabContract;
import com.normedex.diy.mvp.model.RankTabModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RankTabModule {

    /**
     * Requests for RankTabContract.Model get RankTabModel, which must itself be injectable.
     */
    @Binds
    abstract RankTabContract.Model bindRankTabModel(RankTabModel model);
}
