/*
 * Dagger binds DressUpListContract.Model to DressUpListModel, so injecting the interface gets the
 * DressUpListModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.DressUpListContract;
import com.normedex.diy.mvp.model.DressUpListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DressUpListModule {

    @Binds
    abstract DressUpListContract.Model bindDressUpListModel(DressUpListModel model);
}
