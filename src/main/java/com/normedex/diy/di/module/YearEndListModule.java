package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.YearEndListContract;
import com.normedex.diy.mvp.model.YearEndListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class YearEndListModule {

    /**
     * Requests for YearEndListContract.Model get YearEndListModel, which must itself be injectable.
     */
    @Binds
    abstract YearEndListContract.Model bindYearEndListModel(YearEndListModel model);
}
