/*
 * Drives the head-pendant mall: it loads two kinds of tab lists and sends buy, equip and
 * state-change requests for a single pendant. The three pendant actions build the same two-key map
 * and differ only in which model call they make and which view callback they fire on success.
 * Every request goes through RxUtils.applySchedulers with the view and an ErrorHandleSubscriber.
 * No state is kept between calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class HeadPendantMallPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HeadPendantMallContract.Model, com.normedex.diy.mvp.contract.HeadPendantMallContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HeadPendantMallPresenter(com.normedex.diy.mvp.contract.HeadPendantMallContract.Model model, com.normedex.diy.mvp.contract.HeadPendantMallContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends pendant_type 1 and the given id. On success the view gets onBuySuccess with no data,
     * since the reply is parsed only as Object.
     */
    public void buyPendant(int pendantId) {
        Map<String, Object> params = new TreeMap<>();
        // The type key is the constant 1 in all three pendant actions; none of them takes it from
        // an argument.
        params.put("pendant_type", 1);
        params.put("pendant", pendantId);
        this.mModel.buyPendant(params)
                .compose(RxUtils.applySchedulers(true, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onBuySuccess();
                    }
                });
    }

    /**
     * The request body does not use pendantType; it is the same map as buyPendant's. pendantType
     * is only passed back to the view on success.
     */
    public void equipPendant(int pendantId, int pendantType) {
        Map<String, Object> params = new TreeMap<>();
        params.put("pendant_type", 1);
        params.put("pendant", pendantId);
        this.mModel.equipPendant(params)
                .compose(RxUtils.applySchedulers(true, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        // Passes back the caller's pendantType, so the view learns which kind was
                        // equipped without reading the reply.
                        mRootView.onBuyWithGoldSuccess(pendantType);
                    }
                });
    }

    /**
     * Loads tab data with fetchPendantTabs and gives it to showTabs. loadMallTabs uses a different
     * model call and view method for the same bean type.
     */
    public void loadPendantTabs() {
        this.mModel.fetchPendantTabs()
                .compose(RxUtils.applySchedulers(true, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(this.mErrorHandler,
                        new TypeToken<List<HeadPendantMallTabBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HeadPendantMallTabBean> value) {
                        mRootView.showTabs(value);
                    }
                });
    }

    /**
     * Sends the same pendant_type and id map to changePendantState. The selected flag is not sent
     * and is used only in the callback.
     */
    public void changePendantState(int pendantId, boolean selected) {
        Map<String, Object> params = new TreeMap<>();
        params.put("pendant_type", 1);
        params.put("pendant", pendantId);
        this.mModel.changePendantState(params)
                .compose(RxUtils.applySchedulers(true, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        // Gives the view back the caller's selected value, so the view can update
                        // its state after the server accepts the change.
                        mRootView.onUsePendantSuccess(selected);
                    }
                });
    }

    /**
     * Same shape as loadPendantTabs, but it calls fetchMallTabs and hands the list to setTabs
     * instead of showTabs.
     */
    public void loadMallTabs() {
        this.mModel.fetchMallTabs()
                .compose(RxUtils.applySchedulers(true, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(this.mErrorHandler,
                        new TypeToken<List<HeadPendantMallTabBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HeadPendantMallTabBean> value) {
                        mRootView.setTabs(value);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the base teardown. None of the request methods may run after this, because
        // each passes this.mErrorHandler to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
