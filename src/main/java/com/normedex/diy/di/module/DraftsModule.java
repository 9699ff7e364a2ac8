/*
 * Dagger binds DraftsContract.Model to DraftsModel, so requesting the interface yields whatever
 * DraftsModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.DraftsContract;
import com.normedex.diy.mvp.model.DraftsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DraftsModule {

    @Binds
    abstract DraftsContract.Model bindDraftsModel(DraftsModel model);
}
