package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.QYSpringOPContract;
import com.normedex.diy.mvp.model.QYSpringOPModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QYSpringOPModule {

    /**
     * Requests for QYSpringOPContract.QYSpringOPModelContract get QYSpringOPModel, which must
     * itself be injectable.
     */
    @Binds
    abstract QYSpringOPContract.QYSpringOPModelContract bindQYSpringOPModel(QYSpringOPModel model);
}
