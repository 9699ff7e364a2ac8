/*
 * Fragment-scoped presenter with no requests of its own. It is built from the emoticon model and
 * view through injection and keeps the injected helpers. It sets those helpers to null in
 * onDestroy once the base teardown has run.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.EmoticonContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class EmoticonListPresenter extends BasePresenter<EmoticonContract.Model, EmoticonContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public EmoticonListPresenter(EmoticonContract.Model model, EmoticonContract.View rootView) {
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
