package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CAndAtContract;
import com.normedex.diy.mvp.model.CAndAtModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CAndAtModule {

    /**
     * Requests for CAndAtContract.Model get CAndAtModel, which must itself be injectable.
     */
    @Binds
    abstract CAndAtContract.Model bindCAndAtModel(CAndAtModel model);
}
