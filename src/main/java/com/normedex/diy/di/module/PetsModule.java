package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PetsChangeContract;
import com.normedex.diy.mvp.model.WarmPetsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PetsModule {

    /**
     * Requests for PetsChangeContract.WarmPetsContract get WarmPetsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract PetsChangeContract.WarmPetsContract bindWarmPetsModel(WarmPetsModel model);
}
