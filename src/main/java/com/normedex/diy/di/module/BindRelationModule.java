package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BindRelationContract;
import com.normedex.diy.mvp.model.BindRelationModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindRelationModule {

    /**
     * Requests for BindRelationContract.Model get BindRelationModel, which must itself be
     * injectable.
     */
    @Binds
    abstract BindRelationContract.Model bindBindRelationModel(BindRelationModel model);
}
