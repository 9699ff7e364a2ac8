package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AuReferralsContract;
import com.normedex.diy.mvp.model.AuReferralsRModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AuReferralsModule {

    /**
     * Requests for AuReferralsContract.Model get AuReferralsRModel, which must itself be
     * injectable.
     */
    @Binds
    abstract AuReferralsContract.Model bindAuReferralsRModel(AuReferralsRModel model);
}
