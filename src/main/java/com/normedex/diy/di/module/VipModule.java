/*
 * Dagger binds VipContract.Model to VipModel, so requesting the interface yields the graph's
 * VipModel.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.VipContract;
import com.normedex.diy.mvp.model.VipModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VipModule {

    @Binds
    abstract VipContract.Model bindVipModel(VipModel model);
}
