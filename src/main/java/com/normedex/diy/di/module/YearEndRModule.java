package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.YearEndRMvp;
import com.normedex.diy.mvp.model.YearEndRModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class YearEndRModule {

    /**
     * Requests for YearEndRMvp.YearEndRContract get YearEndRModel, which must itself be injectable.
     */
    @Binds
    abstract YearEndRMvp.YearEndRContract bindYearEndRModel(YearEndRModel model);
}
