package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WarmRoleContract;
import com.normedex.diy.mvp.model.WarmRoleModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WarmRoleModule {

    /**
     * Requests for WarmRoleContract.WarmRoleModel get WarmRoleModel, which must itself be
     * injectable.
     */
    @Binds
    abstract WarmRoleContract.WarmRoleModel bindWarmRoleModel(WarmRoleModel model);
}
