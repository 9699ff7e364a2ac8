/*
 * Holds the injected model, view, error handler, application and app manager for a list inside a
 * ranking fragment; it issues no requests of its own, and its only logic is teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.RankingListContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.FragmentScope;

/**
 * RankingListPresenter
 * 描述：榜单内列表的presenter
 */
@FragmentScope
public class RankingListPresenter extends BasePresenter<RankingListContract.Model, RankingListContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public RankingListPresenter(RankingListContract.Model model, RankingListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then set to null.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
