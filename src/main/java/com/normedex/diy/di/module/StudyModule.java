package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyHomeContract;
import com.normedex.diy.mvp.model.StudyHomeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyModule {

    /**
     * Requests for StudyHomeContract.Model get StudyHomeModel, which must itself be injectable.
     */
    @Binds
    abstract StudyHomeContract.Model bindStudyHomeModel(StudyHomeModel model);
}
