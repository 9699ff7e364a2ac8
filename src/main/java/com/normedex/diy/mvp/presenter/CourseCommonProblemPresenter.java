/*
 * Loads pages of CourseBean common problems for a course id and passes them to the view's
 * showCourseList with the fresh flag. The page counter is reset by fresh and advanced only once a
 * page has reached the view. applySchedulers is given true in this loader.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CourseBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CourseCommonProblemContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class CourseCommonProblemPresenter extends BasePresenter<CourseCommonProblemContract.Model, CourseCommonProblemContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    private int page = 1;

    @Inject
    public CourseCommonProblemPresenter(CourseCommonProblemContract.Model model, CourseCommonProblemContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Example: loadCommonProblems(3, true) requests course 3, page 1; on success the list goes to
     * the view with true and page becomes 2.
     */
    public void loadCommonProblems(int courseId, boolean fresh) {
        if (fresh)
            this.page = 1;
        mModel.loadCommonProblems(courseId, page)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CourseBean>>(errorHandler, new TypeToken<List<CourseBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CourseBean> dynamicBeans) {
                        mRootView.showCourseList(dynamicBeans, fresh);
                        // Not reached on failure, so the next non-fresh call requests the same
                        // page again.
                        page++;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
