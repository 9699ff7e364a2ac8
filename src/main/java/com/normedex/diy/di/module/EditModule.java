/*
 * Dagger binds EditContract.Model to EditModel, so requesting the interface yields whatever
 * EditModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.EditContract;
import com.normedex.diy.mvp.model.EditModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditModule {

    @Binds
    abstract EditContract.Model bindEditModel(EditModel model);
}
