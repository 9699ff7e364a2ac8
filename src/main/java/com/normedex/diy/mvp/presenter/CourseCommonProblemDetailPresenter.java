/*
 * Presenter with no requests of its own for the common-problem detail screen. It takes the model
 * and view from injection, keeps the injected error handler, application and app manager, and sets
 * those three fields to null in onDestroy after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CourseCommonProblemDetailContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class CourseCommonProblemDetailPresenter extends BasePresenter<CourseCommonProblemDetailContract.Model, CourseCommonProblemDetailContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public CourseCommonProblemDetailPresenter(CourseCommonProblemDetailContract.Model model, CourseCommonProblemDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
