/*
 * Dagger binds AccountContract.Model to AccountModel, so requesting the interface yields whatever
 * AccountModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AccountContract;
import com.normedex.diy.mvp.model.AccountModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountModule {

    @Binds
    abstract AccountContract.Model bindAccountModel(AccountModel model);
}
