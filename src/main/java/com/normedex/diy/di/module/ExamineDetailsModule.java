package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExamineDetailsContract;
import com.normedex.diy.mvp.model.ExamineDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExamineDetailsModule {

    /**
     * Requests for ExamineDetailsContract.Model get ExamineDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract ExamineDetailsContract.Model bindExamineDetailsModel(ExamineDetailsModel model);
}
