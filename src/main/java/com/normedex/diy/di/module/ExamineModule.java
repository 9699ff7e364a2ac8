package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExamineMainContract;
import com.normedex.diy.mvp.model.ExamineModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExamineModule {

    /**
     * Requests for ExamineMainContract.Model get ExamineModel, which must itself be injectable.
     */
    @Binds
    abstract ExamineMainContract.Model bindExamineModel(ExamineModel model);
}
