/*
 * Holds the injected model, view, error handler, application and app manager for a ranking screen;
 * it starts no requests, and its only behaviour is teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.RankContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.ActivityScope;

/**
 * RankPresenter
 * 描述：排行榜页面的presenter
 */
@ActivityScope
public class RankPresenter extends BasePresenter<RankContract.Model, RankContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public RankPresenter(RankContract.Model model, RankContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the three injected references are cleared.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
