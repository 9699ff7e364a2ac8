/*
 * Holds only the injected error handler, application and app manager alongside its model and view,
 * and issues no requests. The references are cleared in onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MattingStrokeContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class MattingStrokePresenter extends BasePresenter<MattingStrokeContract.Model, MattingStrokeContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public MattingStrokePresenter(MattingStrokeContract.Model model, MattingStrokeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the three injected fields are set to null, so nothing
        // may use them after this call.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
