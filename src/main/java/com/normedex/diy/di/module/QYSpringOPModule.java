package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.QYSpringOPContract;
import com.normedex.diy.mvp.model.QYSpringOPModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QYSpringOPModule {

    /**
     * Requests for QYSpringOPContract.Model get QYSpringOPModel, which must itself be injectable.
     */
    @Binds
    abstract QYSpringOPContract.Model bindQYSpringOPModel(QYSpringOPModel model);
}
