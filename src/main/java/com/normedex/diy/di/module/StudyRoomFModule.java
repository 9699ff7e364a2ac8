package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyRoomContract2;
import com.normedex.diy.mvp.model.StudyRoomFModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyRoomFModule {

    /**
     * Requests for StudyRoomContract2.Model get StudyRoomFModel, which must itself be injectable.
     */
    @Binds
    abstract StudyRoomContract2.Model bindStudyRoomFModel(StudyRoomFModel model);
}
