/*
 * Holds the injected model, view and helpers for its screen but defines no request methods. Its
 * only work is releasing the helpers in onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class IMSetPresenter extends BasePresenter<com.normedex.diy.mvp.contract.IMSetContract.Model, com.normedex.diy.mvp.contract.IMSetContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public IMSetPresenter(com.normedex.diy.mvp.contract.IMSetContract.Model model, com.normedex.diy.mvp.contract.IMSetContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the three injected references after super.onDestroy so the presenter stops holding
        // them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
