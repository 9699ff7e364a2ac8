/*
 * Dagger binds LaunchContract.Model to LaunchModel, so requesting the interface yields whatever
 * LaunchModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.LaunchContract;
import com.normedex.diy.mvp.model.LaunchModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LaunchModule {

    @Binds
    abstract LaunchContract.Model bindLaunchModel(LaunchModel model);
}
