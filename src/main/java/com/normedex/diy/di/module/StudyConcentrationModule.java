package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyConcentrationContract;
import com.normedex.diy.mvp.model.StudyConcentrationModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyConcentrationModule {

    /**
     * Requests for StudyConcentrationContract.Model get StudyConcentrationModel, which must itself
     * be injectable.
     */
    @Binds
    abstract StudyConcentrationContract.Model bindStudyConcentrationModel(StudyConcentrationModel model);
}
