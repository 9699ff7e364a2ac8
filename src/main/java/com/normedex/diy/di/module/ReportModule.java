package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ReportContract;
import com.normedex.diy.mvp.model.ReportModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReportModule {

    /**
     * Requests for ReportContract.Model get ReportModel, which must itself be injectable.
     */
    @Binds
    abstract ReportContract.Model bindReportModel(ReportModel model);
}
