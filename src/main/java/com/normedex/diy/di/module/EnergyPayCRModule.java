package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.EnergyPayCRContract;
import com.normedex.diy.mvp.model.EnergyPayCRModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EnergyPayCRModule {

    /**
     * Requests for EnergyPayCRContract.Model get EnergyPayCRModel, which must itself be injectable.
     */
    @Binds
    abstract EnergyPayCRContract.Model bindEnergyPayCRModel(EnergyPayCRModel model);
}
