/*
 * Maps BindRelationMessageContract.Model to BindRelationMessageModel, so anything injecting the
 * contract interface receives that class instance.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BindRelationMessageContract;
import com.normedex.diy.mvp.model.BindRelationMessageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindRelationMessageModule {

    /**
     * BindRelationMessageModel needs an injectable constructor for this binding to compile.
     */
    @Binds
    abstract BindRelationMessageContract.Model bindBindRelationMessageModel(BindRelationMessageModel model);
}
