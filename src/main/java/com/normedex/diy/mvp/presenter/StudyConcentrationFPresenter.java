/*
 * Fetches the concentration record for one seat and hands it to the view through
 * onFriendStudyInfo. The view receives either the parsed data or null after a request error.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyConcentrationFContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyConcentrationFPresenter extends BasePresenter<StudyConcentrationFContract.Model, StudyConcentrationFContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyConcentrationFPresenter(StudyConcentrationFContract.Model model, StudyConcentrationFContract.View view) {
        super(model, view);
    }

    public void fetchStudyInfo(int seatId) {
        // seatId goes to the model as given, with no range or validity check in this class.
        mModel.getConcentrationRecord(seatId)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<StudyInfoBean>(errorHandler, new TypeToken<StudyInfoBean>() {
                }.getType()) {
                    // On an error message the view gets null, so onFriendStudyInfo must treat null as
                    // "no data".
                    @Override
                    public void onRequestError(String message) {
                        // super runs before the view callback, so the base class's handling of the
                        // message is not skipped.
                        super.onRequestError(message);
                        mRootView.onFriendStudyInfo(null);
                    }

                    @Override
                    public void onSuccess(StudyInfoBean data) {
                        // Success passes the parsed bean through without a null check, so the view
                        // can still see null on this path if the parsed data is null.
                        mRootView.onFriendStudyInfo(data);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and the injected references are then cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
