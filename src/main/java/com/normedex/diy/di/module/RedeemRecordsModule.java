package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RedeemRecordsContract;
import com.normedex.diy.mvp.model.RedeemRecordsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RedeemRecordsModule {

    /**
     * Requests for RedeemRecordsContract.Model get RedeemRecordsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract RedeemRecordsContract.Model bindRedeemRecordsModel(RedeemRecordsModel model);
}
