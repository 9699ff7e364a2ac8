package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.YearEndRContract;
import com.normedex.diy.mvp.model.YearEndRModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class YearEndRModule {

    /**
     * Requests for YearEndRContract.Model get YearEndRModel, which must itself be injectable.
     */
    @Binds
    abstract YearEndRContract.Model bindYearEndRModel(YearEndRModel model);
}
