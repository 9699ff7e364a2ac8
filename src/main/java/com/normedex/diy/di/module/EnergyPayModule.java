package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.EnergyPayContract;
import com.normedex.diy.mvp.model.EnergyPayModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EnergyPayModule {

    /**
     * Requests for EnergyPayContract.Model get EnergyPayModel, which must itself be injectable.
     */
    @Binds
    abstract EnergyPayContract.Model bindEnergyPayModel(EnergyPayModel model);
}
