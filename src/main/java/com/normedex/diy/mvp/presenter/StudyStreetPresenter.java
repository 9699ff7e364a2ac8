/*
 * Loads a city's street store list page by page, keeping the next page number in pageIndex so each
 * call fetches the following page and a refresh starts again from page 1. Each request asks the
 * model for 20 items, runs through RxUtils.applySchedulers without the loading indicator, and
 * hands the list to showStoreList together with the refresh flag. On a request error or a null
 * reply the view gets an empty list instead.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyStreetContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyStreetPresenter extends BasePresenter<StudyStreetContract.Model, StudyStreetContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    // Next page to request; reset to 1 on refresh.
    private int pageIndex = 1;

    @Inject
    public StudyStreetPresenter(StudyStreetContract.Model model, StudyStreetContract.View rootView) {
        super(model, rootView);
    }

    public void loadStreetStores(int city, boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // pageIndex is read when the request is built and moves forward only in onSuccess, so a
        // failed page is asked for again on the next call.
        mModel.loadStreetItems(city, pageIndex, 20).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<StreetStoreBean>>(errorHandler, new TypeToken<List<StreetStoreBean>>() {
        }.getType()) {
            @Override
            public void onRequestError(String errMsg) {
                super.onRequestError(errMsg);
                mRootView.showStoreList(refresh, new ArrayList<>());
            }

            @Override
            public void onSuccess(List<StreetStoreBean> streetStoreBeans) {
                if (streetStoreBeans != null) {
                    mRootView.showStoreList(refresh, streetStoreBeans);
                    // Advanced only for a non-null reply; e.g. after a refresh and two successful
                    // loads, pageIndex is 3.
                    pageIndex++;
                } else {
                    mRootView.showStoreList(refresh, new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The injected references are dropped after the base teardown so the presenter keeps no
        // hold on the Application or AppManager.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
