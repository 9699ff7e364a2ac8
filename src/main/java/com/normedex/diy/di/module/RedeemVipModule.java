package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.RedeemVIPContract;
import com.normedex.diy.mvp.model.RedeemVIPModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RedeemVipModule {

    /**
     * Requests for RedeemVIPContract.Model get RedeemVIPModel, which must itself be injectable.
     */
    @Binds
    abstract RedeemVIPContract.Model bindRedeemVIPModel(RedeemVIPModel model);
}
