/*
 * Fragment-scoped presenter that hands its injected BgMusicRecordContract model and view to
 * BasePresenter and holds the injected error handler, Application and AppManager; it issues no
 * requests of its own.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.normedex.diy.mvp.contract.BgMusicRecordContract;
import com.jess.arms.di.scope.FragmentScope;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class BgMusicRecordPresenter extends BasePresenter<BgMusicRecordContract.Model, BgMusicRecordContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public BgMusicRecordPresenter(BgMusicRecordContract.Model model, BgMusicRecordContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the three injected references so the destroyed
        // presenter no longer holds them.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
