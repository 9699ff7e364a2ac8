/*
 * Binds its model and view through BasePresenter and issues no requests of its own. Its only
 * behaviour is clearing the injected references when destroyed.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyConcentrationContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyConcentrationPresenter extends BasePresenter<StudyConcentrationContract.Model, StudyConcentrationContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyConcentrationPresenter(StudyConcentrationContract.Model model, StudyConcentrationContract.View view) {
        super(model, view);
    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs before the fields are nulled, so the base teardown still sees them
        // set.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
