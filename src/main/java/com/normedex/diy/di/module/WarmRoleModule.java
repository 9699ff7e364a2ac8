package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.WarmRoleContract;
import com.normedex.diy.mvp.model.WarmRoleModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WarmRoleModule {

    /**
     * Requests for WarmRoleContract.Model get WarmRoleModel, which must itself be injectable.
     */
    @Binds
    abstract WarmRoleContract.Model bindWarmRoleModel(WarmRoleModel model);
}
