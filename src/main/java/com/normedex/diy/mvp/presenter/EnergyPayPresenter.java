/*
 * Presenter for an activity-scoped view that sends no requests. It passes the contract's model and
 * view to the base class through the injected constructor, and holds the injected error handler,
 * application and app manager until teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.EnergyPayContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class EnergyPayPresenter extends BasePresenter<EnergyPayContract.Model, EnergyPayContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public EnergyPayPresenter(EnergyPayContract.Model model, EnergyPayContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Runs the base teardown first, then clears the three injected references so the destroyed
     * presenter no longer holds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
