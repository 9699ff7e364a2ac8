/*
 * Dagger binds UserHandContract.Model to UserHandModel, so injecting the interface gets the
 * UserHandModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserHandContract;
import com.normedex.diy.mvp.model.UserHandModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserHandModule {

    @Binds
    abstract UserHandContract.Model bindUserHandModel(UserHandModel model);
}
