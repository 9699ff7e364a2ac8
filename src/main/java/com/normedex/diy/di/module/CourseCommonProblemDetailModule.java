/*
 * Maps CourseCommonProblemDetailContract.Model to CourseCommonProblemDetailModel, so anything
 * injecting the contract interface receives that class.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CourseCommonProblemDetailContract;
import com.normedex.diy.mvp.model.CourseCommonProblemDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CourseCommonProblemDetailModule {

    /**
     * Requests for CourseCommonProblemDetailContract.Model get CourseCommonProblemDetailModel,
     * which must itself be injectable.
     */
    @Binds
    abstract CourseCommonProblemDetailContract.Model bindCourseCommonProblemDetailModel(CourseCommonProblemDetailModel model);
}
