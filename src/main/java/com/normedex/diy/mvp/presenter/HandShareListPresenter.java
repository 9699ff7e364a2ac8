package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Has no requests of its own. It exists to connect the model and view and to release the injected
 * helpers.
 */
@ActivityScope
public class HandShareListPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HandShareListContract.Model, com.normedex.diy.mvp.contract.HandShareListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HandShareListPresenter(com.normedex.diy.mvp.contract.HandShareListContract.Model model, com.normedex.diy.mvp.contract.HandShareListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so these injected objects are not reachable from a
        // destroyed presenter.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
