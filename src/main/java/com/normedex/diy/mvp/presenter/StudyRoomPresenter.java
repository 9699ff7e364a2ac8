/*
 * Loads the seats of one room through loadRoomList and passes them to showSeats. A request error
 * and a null result both become an empty list, so the view always receives a non-null list.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyRoomContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StudyRoomPresenter extends BasePresenter<StudyRoomContract.Model, StudyRoomContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyRoomPresenter(StudyRoomContract.Model model, StudyRoomContract.View view) {
        super(model, view);
    }

    public void loadSeats(int roomId) {
        // The request always asks for page 1 with size 200, so entries beyond the first page are
        // never requested by this method.
        mModel.loadRoomList(roomId, 1, 200)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<SeatBean>>(errorHandler, new TypeToken<List<SeatBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // An empty list instead of null lets the view handle failure the same way
                        // as a room with no seats.
                        mRootView.showSeats(new ArrayList<SeatBean>());
                    }

                    @Override
                    public void onSuccess(List<SeatBean> seatBeanList) {
                        // A null result is also turned into an empty list, so showSeats is never
                        // given null here.
                        if (seatBeanList != null) {
                            mRootView.showSeats(seatBeanList);
                        } else {
                            mRootView.showSeats(new ArrayList<SeatBean>());
                        }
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
