/*
 * Maps AccountMSetContract.Model to AccountMSetModel, so anything injecting the contract interface
 * receives that class.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AccountMSetContract;
import com.normedex.diy.mvp.model.AccountMSetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountMSetModule {

    @Binds
    abstract AccountMSetContract.Model bindAccountMSetModel(AccountMSetModel model);
}
