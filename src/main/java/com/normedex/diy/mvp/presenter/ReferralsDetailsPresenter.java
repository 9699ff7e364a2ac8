/*
 * Holds the injected model, view, error handler, application and app manager for a referral
 * details screen; it starts no requests, and destroying it drops the injected references after the
 * base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.ReferralsDetailsContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.ActivityScope;

/**
 * ReferralsDetailsPresenter
 * 描述：邀请详情的presenter
 */
@ActivityScope
public class ReferralsDetailsPresenter extends BasePresenter<ReferralsDetailsContract.Model, ReferralsDetailsContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public ReferralsDetailsPresenter(ReferralsDetailsContract.Model model, ReferralsDetailsContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the three injected fields are cleared.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
