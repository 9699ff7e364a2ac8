package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyStreetContract;
import com.normedex.diy.mvp.model.StudyStreetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyStreetModule {

    /**
     * Requests for StudyStreetContract.Model get StudyStreetModel, which must itself be injectable.
     */
    @Binds
    abstract StudyStreetContract.Model bindStudyStreetModel(StudyStreetModel model);
}
