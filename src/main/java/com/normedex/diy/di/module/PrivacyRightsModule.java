package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PrivacyRightsContract;
import com.normedex.diy.mvp.model.PrivacyRightsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PrivacyRightsModule {

    /**
     * Requests for PrivacyRightsContract.Model get PrivacyRightsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract PrivacyRightsContract.Model bindPrivacyRightsModel(PrivacyRightsModel model);
}
