/*
 * Presenter for an activity-scoped view with no request logic. It forwards model and view to the
 * base class and keeps the injected error handler, application and app manager only so that
 * teardown can drop them.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.FreeCutContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FreeCutPresenter extends BasePresenter<FreeCutContract.Model, FreeCutContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public FreeCutPresenter(FreeCutContract.Model model, FreeCutContract.View rootView) {
        super(model, rootView);
    }


    /**
     * The base teardown runs before the three injected references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
