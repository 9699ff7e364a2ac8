/*
 * Dagger binds SetContract.Model to SetModel, so requesting the interface yields the graph's
 * SetModel.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SetContract;
import com.normedex.diy.mvp.model.SetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SetModule {

    @Binds
    abstract SetContract.Model bindSetModel(SetModel model);
}
