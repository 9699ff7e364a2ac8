/*
 * Loads the stores of one street and passes them to the view with a selection id that the request
 * itself does not use. A request error still produces the callback, with an empty list.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyStoreContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyStorePresenter extends BasePresenter<StudyStoreContract.Model, StudyStoreContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyStorePresenter(StudyStoreContract.Model model, StudyStoreContract.View view) {
        super(model, view);
    }

    public void loadStreetStores(int streetId, int selectedId) {
        // Page 1 and size 50 are fixed, so only the first page of stores is requested.
        mModel.loadStoreItems(streetId, 1, 50)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<StreetStoreBean>>(errorHandler, new TypeToken<List<StreetStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // selectedId is captured by the callbacks and returned unchanged on both
                        // paths, so the view can restore its selection even after a failure.
                        mRootView.onStreetsLoaded(new ArrayList<StreetStoreBean>(), selectedId);
                    }

                    @Override
                    public void onSuccess(List<StreetStoreBean> data) {
                        // Data is forwarded without a null check, unlike the error path, which
                        // always sends a list.
                        mRootView.onStreetsLoaded(data, selectedId);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
