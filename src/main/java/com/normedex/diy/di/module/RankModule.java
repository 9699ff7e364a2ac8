package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RankContract;
import com.normedex.diy.mvp.model.RankModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RankModule {

    /**
     * Requests for RankContract.Model get RankModel, which must itself be injectable.
     */
    @Binds
    abstract RankContract.Model bindRankModel(RankModel model);
}
