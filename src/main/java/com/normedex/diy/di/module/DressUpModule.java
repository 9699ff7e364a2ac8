/*
 * Dagger binds DressUpContract.Model to DressUpModel, so requesting the interface yields whatever
 * DressUpModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.DressUpContract;
import com.normedex.diy.mvp.model.DressUpModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DressUpModule {

    @Binds
    abstract DressUpContract.Model bindDressUpModel(DressUpModel model);
}
