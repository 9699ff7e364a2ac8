/*
 * Loads two independent parts of the study home screen: a city list and the study summary. Each
 * request goes to its own view callback, and the two need no particular order. Their error paths
 * differ. A failed city load gives the view an empty list, while a failed summary load gives it
 * null.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyHomeContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyHomePresenter extends BasePresenter<StudyHomeContract.Model, StudyHomeContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyHomePresenter(StudyHomeContract.Model model, StudyHomeContract.View view) {
        super(model, view);
    }

    public void loadCities() {
        // Page 1 and size 50 are fixed and no page counter is kept, so repeated calls always fetch
        // the same first page.
        mModel.loadStudyPage(1, 50)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CityBean>>(errorHandler, new TypeToken<List<CityBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // The view still gets a list, though empty, so showCities receives no null
                        // from this path.
                        mRootView.showCities(new ArrayList<CityBean>());
                    }

                    @Override
                    public void onSuccess(List<CityBean> cityBeanList) {
                        // The list is forwarded as received, with no null check, unlike the error
                        // path above.
                        mRootView.showCities(cityBeanList);
                    }
                });
    }

    public void loadStudyInfo() {
        mModel.loadStudyHome()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<StudyBean>(errorHandler, new TypeToken<StudyBean>() {
                }.getType()) {
                    // Unlike the cities, an error here yields null, so onStudyLoaded must accept
                    // null.
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.onStudyLoaded(null);
                    }

                    @Override
                    public void onSuccess(StudyBean data) {
                        // The bean goes to the view unchanged; the same callback also handles the
                        // null case from the error path.
                        mRootView.onStudyLoaded(data);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
