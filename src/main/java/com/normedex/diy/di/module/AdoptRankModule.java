package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AdoptRankContract;
import com.normedex.diy.mvp.model.AdoptRankModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdoptRankModule {

    /**
     * Requests for AdoptRankContract.Model get AdoptRankModel, which must itself be injectable.
     */
    @Binds
    abstract AdoptRankContract.Model bindAdoptRankModel(AdoptRankModel model);
}
