/*
 * Dagger binds HomeContract.Model to HomeModel, so requesting the interface yields whatever
 * HomeModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HomeContract;
import com.normedex.diy.mvp.model.HomeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeModule {

    @Binds
    abstract HomeContract.Model bindHomeModel(HomeModel model);
}
