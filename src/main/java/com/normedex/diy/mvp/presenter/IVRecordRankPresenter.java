/*
 * Loads a ranked list of records page by page and reports each page to the view through
 * onRecordsLoaded. Each request is built from the caller's id and recordType plus the presenter's
 * own pageIndex. A refresh resets that counter and only a successful reply advances it. The
 * injected helpers are released in onDestroy, so no load may start after it.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRecordBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.RecordRankContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class IVRecordRankPresenter extends BasePresenter<RecordRankContract.Model, RecordRankContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page to request, counted from 1. Example: a refresh asks for page 1; if it succeeds the
     * counter becomes 2, so the next plain load asks for page 2. A failed load leaves the counter
     * as it is, so the same page is asked for again.
     */
    private int pageIndex = 1;

    @Inject
    public IVRecordRankPresenter(RecordRankContract.Model model, RecordRankContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Requests 20 items per page. A refresh restarts at page 1 before the request is built. Every
     * failure path still calls onRecordsLoaded with an empty list, so the view always gets a reply.
     */
    public void loadRecords(int id, int recordType, boolean isRefresh) {
        if(isRefresh) {
            pageIndex = 1;
        }
        // pageIndex is read here, when the request is built, so a reset just above applies to this
        // very call.
        mModel.fetchRecordRank(id, pageIndex, 20, recordType).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HomeInRecordBean>>(errorHandler, new TypeToken<List<HomeInRecordBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.onRecordsLoaded(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onResultError(String message, String da) {
                        super.onResultError(message, da);
                        mRootView.onRecordsLoaded(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onDataError(String message, List<HomeInRecordBean> listT) {
                        super.onDataError(message, listT);
                        mRootView.onRecordsLoaded(isRefresh, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(List<HomeInRecordBean> listData) {
                        mRootView.onRecordsLoaded(isRefresh, listData);
                        pageIndex++;
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are dropped after the base teardown. A load started after this would give its
        // subscriber a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
