/*
 * Dagger binds MSSDetailsContract.Model to MSSDetailsModel, so injecting the interface gets the
 * MSSDetailsModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MSSDetailsContract;
import com.normedex.diy.mvp.model.MSSDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MSSDetailsModule {

    @Binds
    abstract MSSDetailsContract.Model bindMSSDetailsModel(MSSDetailsModel model);
}
