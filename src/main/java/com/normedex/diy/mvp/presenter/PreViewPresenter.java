/*
 * Presenter with no requests of its own. It only receives its model and view through injection
 * and, when destroyed, clears the injected error handler, Application and AppManager references
 * after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.PreViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PreViewPresenter extends BasePresenter<PreViewContract.Model, PreViewContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public PreViewPresenter(PreViewContract.Model model, PreViewContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The base cleanup runs before the fields are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
