/*
 * Pages gold-coin records in two ways, with a type filter and without one, and both ways share one
 * page counter. A true isLoad resets the counter to 1. Success hands the list to the view and then
 * advances the counter. Server, request and data errors give the view a null list with the same
 * isLoad flag and leave the counter unchanged, so the next call retries that page.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.GoldFlowingWaterContract;
import com.normedex.diy.mvp.ui.entity.GoldFWBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 *  金币流水
 *
 *
 * ================================================
 */
@ActivityScope
public class GoldFlowingWaterPresenter extends BasePresenter<GoldFlowingWaterContract.Model, GoldFlowingWaterContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;
      /**
       * Example: loadGoldFlowingWater(t, true) asks for page 1 and, on success, moves to 2.
       * loadGoldFlowingWater(t, false) then asks for page 2. Because loadGoldFlowingWaterByType
       * uses this same field, mixing the two without a reset carries on from the other's page.
       */
      private int page=1;

    @Inject
    public GoldFlowingWaterPresenter(GoldFlowingWaterContract.Model model, GoldFlowingWaterContract.View rootView) {
        super(model, rootView);
    }


    public void loadGoldFlowingWater(int type, final boolean isLoad){
        if (isLoad){
            page=1;
        }
       // Only three failure callbacks are overridden here. onStatusError and onResultError keep
       // their base handling and give the view no callback.
       mModel.loadGoldFlowList(type,page).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<GoldFWBean>>(errorHandler,new TypeToken<List<GoldFWBean>>() {}.getType()) {
           @Override
           public void onSuccess(List<GoldFWBean> goldFWBeans) {
               mRootView.showRecords(isLoad,goldFWBeans);
               // Advanced after the view call and only on success.
               page++;
           }

           @Override
           public void onServerError(int logCode, String logMsg) {
               super.onServerError(logCode, logMsg);
               // The view is given null, not an empty list, on failure, so showRecords must tell
               // null apart from an empty successful page.
               mRootView.showRecords(isLoad, null);
           }

           @Override
           public void onRequestError(String apiCode) {
               super.onRequestError(apiCode);
               mRootView.showRecords(isLoad, null);
           }

           @Override
           public void onDataError(String message, List<GoldFWBean> goldFWBeans) {
               super.onDataError(message, goldFWBeans);
               // Any list passed to onDataError is dropped in favour of null.
               mRootView.showRecords(isLoad, null);
           }
       });
    }


    /**
     * Same paging and failure rules as loadGoldFlowingWater, but results go to
     * showRecordList. Failures reaching onFailCode or onFailTextCode get no view
     * callback here.
     */
    public void loadGoldFlowingWaterByType(final boolean isLoad){
        if (isLoad){
            page=1;
        }
        // Only the page goes to the model. No type filter is sent on this path.
        mModel.loadGoldFlowDetail(page).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<GoldFWBean>>(errorHandler,new TypeToken<List<GoldFWBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<GoldFWBean> goldFWBeans) {
                mRootView.showRecordList(isLoad,goldFWBeans);
                page++;
            }

            @Override
            public void onServerError(int logCode, String logMsg) {
                super.onServerError(logCode, logMsg);
                mRootView.showRecordList(isLoad, null);
            }

            @Override
            public void onRequestError(String apiCode) {
                super.onRequestError(apiCode);
                mRootView.showRecordList(isLoad, null);
            }

            @Override
            public void onDataError(String message, List<GoldFWBean> goldFWBeans) {
                super.onDataError(message, goldFWBeans);
                mRootView.showRecordList(isLoad, null);
            }
        });
    }


    /**
     * Clears errorHandler, so neither loader may be called after this runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }

}
