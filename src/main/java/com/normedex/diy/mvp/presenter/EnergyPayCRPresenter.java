/*
 * Loads pages of CRecordBean records for a type value and reports every outcome to the view's
 * showRecords: the list on success, null on any failure. The page counter is reset by fresh and
 * advanced only on success. After an error, the next non-fresh call asks for the same page again.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CRecordBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.EnergyPayCRContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class EnergyPayCRPresenter extends BasePresenter<EnergyPayCRContract.Model, EnergyPayCRContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    /**
     * Next page to request; 1 after a fresh load.
     */
    private int page = 1;

    @Inject
    public EnergyPayCRPresenter(EnergyPayCRContract.Model model, EnergyPayCRContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Example: loadCRecords(2, true) requests type 2, page 1. If the server reports an error, the
     * view gets showRecords(true, null) and page stays 1.
     */
    public void loadCRecords(int type,boolean fresh) {
        if (fresh)
            this.page = 1;
        mModel.loadEnergyPayCr(type,page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CRecordBean>>(errorHandler, new TypeToken<List<CRecordBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CRecordBean> dynamicBeans) {
                        mRootView.showRecords(fresh, dynamicBeans);
                        // Advanced only after the view has the list; none of the failure overrides
                        // change page.
                        page++;
                    }
                    // Each failure path first runs the default handling, then calls showRecords
                    // with fresh and a null list, so the view is told on every outcome.
                    @Override
                    public void onServerError(int code, String errorMsg) {
                        super.onServerError(code, errorMsg);
                        mRootView.showRecords(fresh, null);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        super.onRequestError(errorMsg);
                        mRootView.showRecords(fresh, null);
                    }

                    @Override
                    public void onDataError(String stackTrace, List<CRecordBean> data) {
                        super.onDataError(stackTrace, data);
                        mRootView.showRecords(fresh, null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected fields are cleared; a request still in
        // flight has already been handed its error handler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
