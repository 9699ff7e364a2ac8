package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AdoptStoreContract;
import com.normedex.diy.mvp.model.AdoptStoreModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdoptStoreModule {

    /**
     * Requests for AdoptStoreContract.Model get AdoptStoreModel, which must itself be injectable.
     */
    @Binds
    abstract AdoptStoreContract.Model bindAdoptStoreModel(AdoptStoreModel model);
}
