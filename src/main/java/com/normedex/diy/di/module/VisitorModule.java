package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.VisitorContract;
import com.normedex.diy.mvp.model.VisitorModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VisitorModule {

    /**
     * Requests for VisitorContract.Model get VisitorModel, which must itself be injectable.
     */
    @Binds
    abstract VisitorContract.Model bindVisitorModel(VisitorModel model);
}
