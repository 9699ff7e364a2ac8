/*
 * Connects the background-music view to its model without making any requests, and holds the
 * injected error handler, application and app manager until onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class BgMusicPresenter extends BasePresenter<com.normedex.diy.mvp.contract.BgMusicContract.Model, com.normedex.diy.mvp.contract.BgMusicContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public BgMusicPresenter(com.normedex.diy.mvp.contract.BgMusicContract.Model model, com.normedex.diy.mvp.contract.BgMusicContract.View rootView) {
        super(model, rootView);
    }

    /**
     * super.onDestroy runs before the three injected fields are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
