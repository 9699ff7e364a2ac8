package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Carries no request methods. Its only behaviour is releasing the injected helpers when it is
 * destroyed.
 */
@ActivityScope
public class HSNoticePresenter extends BasePresenter<com.normedex.diy.mvp.contract.HSNoticeContract.Model, com.normedex.diy.mvp.contract.HSNoticeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HSNoticePresenter(com.normedex.diy.mvp.contract.HSNoticeContract.Model model, com.normedex.diy.mvp.contract.HSNoticeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared once the base teardown has run, so the destroyed presenter holds none of these.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
