package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CourseCommonProblemContract;
import com.normedex.diy.mvp.model.CourseCommonProblemModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CourseCommonProblemModule {

    /**
     * Requests for CourseCommonProblemContract.Model get CourseCommonProblemModel, which must
     * itself be injectable.
     */
    @Binds
    abstract CourseCommonProblemContract.Model bindCourseCommonProblemModel(CourseCommonProblemModel model);
}
