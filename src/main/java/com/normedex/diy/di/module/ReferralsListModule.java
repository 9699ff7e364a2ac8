package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ReferralsListContract;
import com.normedex.diy.mvp.model.ReferralsListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReferralsListModule {

    /**
     * Requests for ReferralsListContract.Model get ReferralsListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract ReferralsListContract.Model bindReferralsListModel(ReferralsListModel model);
}
