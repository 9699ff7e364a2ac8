package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AccountVisaContract;
import com.normedex.diy.mvp.model.AccountVisaModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountVisaModule {

    /**
     * Requests for AccountVisaContract.Model get AccountVisaModel, which must itself be injectable.
     */
    @Binds
    abstract AccountVisaContract.Model bindAccountVisaModel(AccountVisaModel model);
}
