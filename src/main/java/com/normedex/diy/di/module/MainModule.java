/*
 * Dagger binds MainContract.Model to MainModel, so requesting the interface yields whatever
 * MainModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MainContract;
import com.normedex.diy.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);
}
