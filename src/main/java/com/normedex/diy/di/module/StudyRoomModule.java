package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyRoomContract;
import com.normedex.diy.mvp.model.StudyRoomModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyRoomModule {

    /**
     * Requests for StudyRoomContract.Model get StudyRoomModel, which must itself be injectable.
     */
    @Binds
    abstract StudyRoomContract.Model bindStudyRoomModel(StudyRoomModel model);
}
