/*
 * Maps BindRelationDetailContract.Model to BindRelationDetailModel, so anything injecting the
 * contract interface receives that class.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BindRelationDetailContract;
import com.normedex.diy.mvp.model.BindRelationDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindRelationDetailModule {

    /**
     * AccountMSetModel needs an injectable constructor for this binding to compile.
     */
    @Binds
    abstract BindRelationDetailContract.Model bindBindRelationDetailModel(BindRelationDetailModel model);
}
