package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserCourseContract;
import com.normedex.diy.mvp.model.UserCourseModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserCourseModule {

    /**
     * Requests for UserCourseContract.Model get UserCourseModel, which must itself be injectable.
     */
    @Binds
    abstract UserCourseContract.Model bindUserCourseModel(UserCourseModel model);
}
