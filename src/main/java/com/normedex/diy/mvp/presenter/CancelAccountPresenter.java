/*
 * Activity-scoped presenter that passes its injected CancelAccountContract model and view to
 * BasePresenter and keeps the injected error handler, Application and AppManager; it sends no
 * requests itself.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.CancelAccountContract;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CancelAccountPresenter extends BasePresenter<CancelAccountContract.Model, CancelAccountContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public CancelAccountPresenter(CancelAccountContract.Model model, CancelAccountContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
