/*
 * Holds the injected model, view, error handler, application and app manager for a nested ranking
 * tab fragment; it sends no requests and only releases those references on destroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.RankTabContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.FragmentScope;

/**
 * RankTabPresenter
 * 描述：排行榜嵌套tab的presenter
 */
@FragmentScope
public class RankTabPresenter extends BasePresenter<RankTabContract.Model, RankTabContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public RankTabPresenter(RankTabContract.Model model, RankTabContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Calls the base teardown before nulling the injected fields.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
