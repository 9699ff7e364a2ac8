/*
 * Requests up to 200 entries for a room through loadRoomFriends. Every outcome reaches
 * onSeatsLoaded as a non-null list: the data itself, or an empty list after a request error or a
 * null result.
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

import com.normedex.diy.mvp.contract.StudyRoomContract2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Loads the seats of one room for the StudyRoomContract2 view.
 */
@ActivityScope
public class StudyRoomFPresenter extends BasePresenter<StudyRoomContract2.Model, StudyRoomContract2.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyRoomFPresenter(StudyRoomContract2.Model model, StudyRoomContract2.View view) {
        super(model, view);
    }

    public void loadSeats(int roomId) {
        // Page 1 and size 200 are fixed, and no paging state is kept, so each call returns the
        // same first page.
        mModel.loadRoomFriends(roomId, 1, 200)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<SeatBean>>(errorHandler, new TypeToken<List<SeatBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // A request error still produces a callback with an empty list, so the
                        // view can clear or draw an empty room.
                        mRootView.onSeatsLoaded(new ArrayList<SeatBean>());
                    }

                    @Override
                    public void onSuccess(List<SeatBean> seatBeanList) {
                        // A null result is also turned into an empty list, so onSeatsLoaded is never
                        // given null here.
                        if (seatBeanList != null) {
                            mRootView.onSeatsLoaded(seatBeanList);
                        } else {
                            mRootView.onSeatsLoaded(new ArrayList<SeatBean>());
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
