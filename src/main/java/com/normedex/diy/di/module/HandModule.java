/*
 * Dagger binds HandContract.Model to HandModel, so requesting the interface yields whatever
 * HandModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HandContract;
import com.normedex.diy.mvp.model.HandModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HandModule {

    @Binds
    abstract HandContract.Model bindHandModel(HandModel model);
}
