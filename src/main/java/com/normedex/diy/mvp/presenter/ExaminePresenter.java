package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.ExamineContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ExaminePresenter extends BasePresenter<ExamineContract.Model, ExamineContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public ExaminePresenter(ExamineContract.Model model, ExamineContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the injected references, so none of them outlive
        // the destroyed presenter.
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
