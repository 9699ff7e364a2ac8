/*
 * Holds the injected model, view, error handler, application and app manager for a referral
 * screen; it sends no requests, and its one behaviour is releasing those references when
 * destroyed.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.ReferralsContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.ActivityScope;

/**
 * ReferralsPresenter
 * 描述：邀请页面的presenter
 */
@ActivityScope
public class ReferralsPresenter extends BasePresenter<ReferralsContract.Model, ReferralsContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public ReferralsPresenter(ReferralsContract.Model model, ReferralsContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the injected references are cleared.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
