/*
 * Dagger binds MSquareContract.Model to MSquareModel, so requesting the interface yields whatever
 * MSquareModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MSquareContract;
import com.normedex.diy.mvp.model.MSquareModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MSquareModule {

    @Binds
    abstract MSquareContract.Model bindMSquareModel(MSquareModel model);
}
