package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ReferralsDetailsContract;
import com.normedex.diy.mvp.model.ReferralsDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReferralsDetailsModule {

    /**
     * Requests for ReferralsDetailsContract.Model get ReferralsDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract ReferralsDetailsContract.Model bindReferralsDetailsModel(ReferralsDetailsModel model);
}
