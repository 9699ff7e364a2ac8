/*
 * Activity-scoped presenter that hands its model and view to the base class and holds injected
 * error handler, application and app manager references. onDestroy sets these to null after the
 * base teardown, and the class adds no request methods.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.mvp.contract.YearEndRContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class YearEndRPresenter extends BasePresenter<YearEndRContract.Model, YearEndRContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;


    @Inject
    public YearEndRPresenter(YearEndRContract.Model model, YearEndRContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
