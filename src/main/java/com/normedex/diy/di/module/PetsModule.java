package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WarmPetsContract;
import com.normedex.diy.mvp.model.WarmPetsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PetsModule {

    /**
     * Requests for WarmPetsContract.Model get WarmPetsModel, which must itself be injectable.
     */
    @Binds
    abstract WarmPetsContract.Model bindWarmPetsModel(WarmPetsModel model);
}
