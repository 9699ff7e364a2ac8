/*
 * Loads one page of examine records for a user id and a time range, and always leaves the view
 * with a list to show. The caller picks the page, and no page counter is kept here. Success passes
 * the list through, and any of the five overridden failure callbacks first runs the base handling
 * and then clears the view. Call loadExamineList only before onDestroy, because the subscriber is
 * built with the injected errorHandler and that field is cleared on destroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.mvp.contract.ExamineListContract;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 审核管理
 *
 *
 * ================================================
 */
@FragmentScope
public class ExamineListPresenter extends BasePresenter<ExamineListContract.Model, ExamineListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public ExamineListPresenter(ExamineListContract.Model model, ExamineListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The page size is fixed at 10. isReload is passed to RxUtils.applySchedulers along with the
     * view. Every outcome below ends in a showData call with a non-null list.
     */
    public void loadExamineList(boolean isReload, int idNum, String startTime, String endTime, int page) {
        // idNum, startTime and endTime go to the model unchanged. The anonymous TypeToken subclass
        // captures the generic List<ExamineBean> type, which a plain class literal cannot express,
        // so the subscriber knows the element type.
        mModel.loadExamineList(idNum, startTime, endTime, 10, page).compose(RxUtils.applySchedulers(isReload, mRootView)).subscribe(new ErrorHandleSubscriber<List<ExamineBean>>(errorHandler,new TypeToken<List<ExamineBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ExamineBean> logBeans) {
                // A null result and an empty result are both replaced by a fresh empty list.
                // Example: a null response and a zero-length response both reach showData as size
                // 0.
                if (logBeans!=null&&logBeans.size()>0) {
                    mRootView.showData(logBeans);
                }else {
                    mRootView.showData(new ArrayList<>());
                }

            }

            @Override
            public void onStatusError(int code) {
                // Each failure override calls super first, so the base error handling runs before
                // the view is emptied.
                super.onStatusError(code);
                mRootView.showData(new ArrayList<>());
            }

            @Override
            public void onServerError(int logCode, String logMsg) {
                super.onServerError(logCode, logMsg);
                mRootView.showData(new ArrayList<>());
            }

            @Override
            public void onRequestError(String apiCode) {
                super.onRequestError(apiCode);
                mRootView.showData(new ArrayList<>());
            }

            @Override
            public void onResultError(String apiCode, String apiMsg) {
                super.onResultError(apiCode, apiMsg);
                mRootView.showData(new ArrayList<>());
            }

            // The list passed to onDataError is ignored, and the view still receives a new empty
            // list.
            @Override
            public void onDataError(String message, List<ExamineBean> logBeans) {
                super.onDataError(message, logBeans);
                mRootView.showData(new ArrayList<>());
            }
        });
    }
    /**
     * The base teardown runs before the three injected fields are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
