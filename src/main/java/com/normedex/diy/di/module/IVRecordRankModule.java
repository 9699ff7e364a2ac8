package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RecordRankContract;
import com.normedex.diy.mvp.model.IVRecordRankModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IVRecordRankModule {

    /**
     * Requests for RecordRankContract.Model get IVRecordRankModel, which must itself be injectable.
     */
    @Binds
    abstract RecordRankContract.Model bindIVRecordRankModel(IVRecordRankModel model);
}
