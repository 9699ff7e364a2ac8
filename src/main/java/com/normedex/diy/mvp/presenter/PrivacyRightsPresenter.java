/*
 * Presenter that issues no requests. It holds the injected model, view, error handler, Application
 * and AppManager, and its only behaviour is releasing the last three when destroyed.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.PrivacyRightsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PrivacyRightsPresenter extends BasePresenter<PrivacyRightsContract.Model, PrivacyRightsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public PrivacyRightsPresenter(PrivacyRightsContract.Model model, PrivacyRightsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Calls the base onDestroy first, then nulls the three injected fields so they are not kept
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
