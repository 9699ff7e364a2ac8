package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyReloadContract;
import com.normedex.diy.mvp.model.StudyReloadModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyReloadModule {

    /**
     * Requests for StudyReloadContract.Model get StudyReloadModel, which must itself be injectable.
     */
    @Binds
    abstract StudyReloadContract.Model bindStudyReloadModel(StudyReloadModel model);
}
