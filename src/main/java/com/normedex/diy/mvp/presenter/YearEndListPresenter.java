/*
 * Binds the year-end list model and view through the base presenter for the lifetime of one
 * activity, holding injected error handler, application and app manager references. It defines no
 * request methods of its own.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.mvp.contract.YearEndListContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * Description: 年终   列表 - presenter
 * <p>
 */
@ActivityScope
public class YearEndListPresenter extends BasePresenter<YearEndListContract.Model, YearEndListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;


    @Inject
    public YearEndListPresenter(YearEndListContract.Model model, YearEndListContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are cleared only after the base class has finished its own teardown.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
