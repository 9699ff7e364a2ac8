package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ReferralsListContract;
import com.normedex.diy.mvp.model.ReferralsListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReferralsListModule {

    /**
     * Requests for ReferralsListContract.ReferralsListModelContract get ReferralsListModel, which
     * must itself be injectable.
     */
    @Binds
    abstract ReferralsListContract.ReferralsListModelContract bindReferralsListModel(ReferralsListModel model);
}
