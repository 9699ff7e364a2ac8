package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExamineListContract;
import com.normedex.diy.mvp.model.ExamineListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExamineListModule {

    /**
     * Requests for ExamineListContract.Model get ExamineListModel, which must itself be injectable.
     */
    @Binds
    abstract ExamineListContract.Model bindExamineListModel(ExamineListModel model);
}
