/*
 * Serves two independent requests for the user course screen: the course list, shown through
 * showCourseList, and a configuration object that is written to the AppSettings singleton before
 * the view is asked to refresh. Neither request keeps state in the presenter, and neither shows
 * the loading indicator. onDestroy clears the injected helpers after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.mvp.ui.entity.CourseMainBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.UserCourseContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class UserCoursePresenter extends BasePresenter<UserCourseContract.Model, UserCourseContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserCoursePresenter(UserCourseContract.Model model, UserCourseContract.View rootView) {
        super(model, rootView);
    }

    public void loadCourses() {
        // The list is passed on as parsed, with no paging and no null check.
        mModel.loadUserCourses().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<CourseMainBean>>(errorHandler, new TypeToken<List<CourseMainBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CourseMainBean> result) {
                mRootView.showCourseList(result);
            }
        });
    }

    /**
     * The reply of loadUserCourseHistory is parsed as a single ConfBean; the view receives no
     * data, only the refreshView call after the save.
     */
    public void loadConfig() {
        mModel.loadUserCourseHistory().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<ConfBean>(errorHandler,new TypeToken<ConfBean>(){}.getType()) {
            @Override
            public void onSuccess(ConfBean result) {
                // Saving comes first so that the view, inside refreshView, can read the new
                // settings from AppSettings.
                AppSettings.getInstance().saveConfig(result);
                mRootView.refreshView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // References are released only after the base class has finished its own teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
