package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.GoldFlowingWaterContract;
import com.normedex.diy.mvp.model.GoldFlowingWaterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GoldFlowingWaterModule {

    /**
     * Requests for GoldFlowingWaterContract.Model get GoldFlowingWaterModel, which must itself be
     * injectable.
     */
    @Binds
    abstract GoldFlowingWaterContract.Model bindGoldFlowingWaterModel(GoldFlowingWaterModel model);
}
