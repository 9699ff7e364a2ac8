/*
 * Holds the injected model, view, error handler, application and app manager for the list fragment
 * of a referral page; no requests are made here, and the only work is clearing references on
 * destroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.ReferralsListContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.FragmentScope;

/**
 * ReferralsListPresenter
 * 描述：邀请页中列表的presenter
 */
@FragmentScope
public class ReferralsListPresenter extends BasePresenter<ReferralsListContract.Model, ReferralsListContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public ReferralsListPresenter(ReferralsListContract.Model model, ReferralsListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the injected references are nulled.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
