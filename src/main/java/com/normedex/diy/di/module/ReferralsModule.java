package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ReferralsContract;
import com.normedex.diy.mvp.model.ReferralsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReferralsModule {

    /**
     * Requests for ReferralsContract.Model get ReferralsModel, which must itself be injectable.
     */
    @Binds
    abstract ReferralsContract.Model bindReferralsModel(ReferralsModel model);
}
