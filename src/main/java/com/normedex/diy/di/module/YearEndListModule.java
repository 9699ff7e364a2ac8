package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.YearEndListMvp;
import com.normedex.diy.mvp.model.YearEndListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class YearEndListModule {

    /**
     * Requests for YearEndListMvp.YearEndListContract get YearEndListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract YearEndListMvp.YearEndListContract bindYearEndListModel(YearEndListModel model);
}
