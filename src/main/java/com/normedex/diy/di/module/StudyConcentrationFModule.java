package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyConcentrationFContract;
import com.normedex.diy.mvp.model.StudyConcentrationFModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyConcentrationFModule {

    /**
     * Requests for StudyConcentrationFContract.Model get StudyConcentrationFModel, which must
     * itself be injectable.
     */
    @Binds
    abstract StudyConcentrationFContract.Model bindStudyConcentrationFModel(StudyConcentrationFModel model);
}
