/*
 * Activity-scoped presenter that passes its injected ChangeAvatarCorrelationContract model and
 * view to BasePresenter and keeps the injected error handler, Application and AppManager; it sends
 * no requests itself.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.ChangeAvatarCorrelationContract;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ChangeAvatarCorrelationPresenter extends BasePresenter<ChangeAvatarCorrelationContract.Model, ChangeAvatarCorrelationContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public ChangeAvatarCorrelationPresenter(ChangeAvatarCorrelationContract.Model model, ChangeAvatarCorrelationContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and afterwards errorHandler, appManager and application
        // are released by setting them to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
