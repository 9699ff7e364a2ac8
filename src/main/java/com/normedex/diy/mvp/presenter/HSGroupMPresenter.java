package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.HSGroupMContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class HSGroupMPresenter extends BasePresenter<HSGroupMContract.Model, HSGroupMContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public HSGroupMPresenter(HSGroupMContract.Model model, HSGroupMContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected fields are nulled so the destroyed
        // presenter holds none of them.
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
