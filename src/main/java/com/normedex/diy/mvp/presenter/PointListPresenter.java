/*
 * Presenter for a points list and point exchange. loadPoints fetches a list of PointsBean and ends
 * in showPointsList, and exchangePoints submits one item by id and ends in onExchangeResult. Both
 * override onRequestError, so a request error also produces a view callback.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.PointsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.PointListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PointListPresenter extends BasePresenter<PointListContract.Model, PointListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public PointListPresenter(PointListContract.Model model, PointListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * After the base error handling, a request error hands the view an empty list, so
     * showPointsList is reached on that path as well as on success.
     */
    public void loadPoints() {
        mModel.loadPointSummary()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<PointsBean>>(errorHandler
                        , new TypeToken<List<PointsBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.showPointsList(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(List<PointsBean> list) {
                        mRootView.showPointsList(list);
                    }
                });
    }

    /**
     * points must be non-null because its id is read before the request, and only ex_id is sent.
     * The same bean is handed back with true on success or false on a request error.
     */
    public void exchangePoints(final PointsBean points) {
        Map<String, Object> params = new TreeMap<>();
        params.put("ex_id", points.getId());
        mModel.exchangePoints(params).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler
                        , new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.onExchangeResult(false, points);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onExchangeResult(true, points);
                    }
                });
    }


    /**
     * Drops the injected references once the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
