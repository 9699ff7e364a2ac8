/*
 * Presenter for a user status screen. It loads a list of UserStatusBean and saves a chosen status
 * tab id. The load reports to the view whether it succeeds or fails. The save reports only on
 * success and leaves failures to ErrorHandleSubscriber with the injected RxErrorHandler. No state
 * is kept between calls; the model, the view and the three injected fields are the presenter's
 * only references.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.UserStatusContract;
import com.normedex.diy.mvp.ui.entity.UserStatusBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class UserStatusPresenter extends BasePresenter<UserStatusContract.Model, UserStatusContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserStatusPresenter(UserStatusContract.Model model, UserStatusContract.View rootView) {
        super(model, rootView);
    }

    /**
     * On failure the view receives an empty list instead of nothing, so showUserStatusList runs once per
     * request in either case.
     */
    public void loadUserStatus(){
        mModel.getCurrentUserStatus()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserStatusBean>>(errorHandler,
                        new TypeToken<List<UserStatusBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        List<UserStatusBean> data = new ArrayList<>();
                        mRootView.showUserStatusList(data);
                    }

                    @Override
                    public void onSuccess(List<UserStatusBean> data) {
                        mRootView.showUserStatusList(data);
                    }
                });
    }

    /**
     * newStatus is sent under status_tab_id as an Integer. onStatusSaved receives no arguments, so
     * the view gets no copy of the value that was saved. On failure the view is not called at all.
     */
    public void updateStatusTab(int newStatus){
        Map<String,Object> params = new TreeMap<>();
        params.put("status_tab_id",newStatus);
        mModel.getUserStatus(params)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onStatusSaved();
                    }
                });
    }

    /**
     * super.onDestroy runs first. Then the injected error handler, manager and application are set
     * to null, so they cannot be used again afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
