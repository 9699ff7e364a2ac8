package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyStoreContract;
import com.normedex.diy.mvp.model.StudyStoreModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyStoreModule {

    /**
     * Requests for StudyStoreContract.Model get StudyStoreModel, which must itself be injectable.
     */
    @Binds
    abstract StudyStoreContract.Model bindStudyStoreModel(StudyStoreModel model);
}
