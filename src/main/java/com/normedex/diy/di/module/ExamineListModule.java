package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExamineContract;
import com.normedex.diy.mvp.model.ExamineListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExamineListModule {

    /**
     * Requests for ExamineContract.Model get ExamineListModel, which must itself be injectable.
     */
    @Binds
    abstract ExamineContract.Model bindExamineListModel(ExamineListModel model);
}
