/*
 * Presenter for an activity-scoped view that has no request or view logic of its own. The
 * constructor passes model and view to the base class. The injected error handler, application and
 * app manager are only kept so that onDestroy can release them.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.ExamineDetailsContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ExamineDetailsPresenter extends BasePresenter<ExamineDetailsContract.Model, ExamineDetailsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public ExamineDetailsPresenter(ExamineDetailsContract.Model model, ExamineDetailsContract.View rootView) {
        super(model, rootView);
    }


    /**
     * The base teardown runs before the injected fields are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
