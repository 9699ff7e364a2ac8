package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExamineContract;
import com.normedex.diy.mvp.model.ExamineModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExamineModule {

    /**
     * Requests for ExamineContract.Model get ExamineModel, which must itself be injectable.
     */
    @Binds
    abstract ExamineContract.Model bindExamineModel(ExamineModel model);
}
