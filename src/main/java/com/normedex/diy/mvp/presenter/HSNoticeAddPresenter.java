package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Holds no request logic of its own. It only injects the shared helpers and releases them on
 * destroy.
 */
@ActivityScope
public class HSNoticeAddPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HSNoticeAddContract.Model, com.normedex.diy.mvp.contract.HSNoticeAddContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HSNoticeAddPresenter(com.normedex.diy.mvp.contract.HSNoticeAddContract.Model model, com.normedex.diy.mvp.contract.HSNoticeAddContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the destroyed presenter keeps no reference to these
        // injected objects.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
