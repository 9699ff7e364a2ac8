/*
 * Pages two user lists and sends a follow request for one user. loadFans and loadFollows share one
 * page counter. A true isLoad resets it to 1, and each success advances it by one after the view
 * has the data. followUser sends the user's number and id. On success it hands the same user and
 * adapter position back to the view through changeFollowState.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.FocusFansContract;
import com.normedex.diy.mvp.ui.entity.UserBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FocusFansPresenter extends BasePresenter<FocusFansContract.Model, FocusFansContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;
    /**
     * Shared by both list loaders. Example: loadFans(n, true) requests page 1 and, on success,
     * moves the counter to 2. A following loadFollows(n, false) then requests page 2 of the other
     * list, so callers should pass isLoad true when switching lists.
     */
    private int page=1;


    @Inject
    public FocusFansPresenter(FocusFansContract.Model model, FocusFansContract.View rootView) {
        super(model, rootView);
    }

    /**
     * isLoad also goes back to showUsers, so the view can tell a fresh first page from an appended
     * one.
     */
    public void loadFans(int num,final boolean isLoad){
        if (isLoad){
            page = 1;
        }
        mModel.loadFocusList(num,page).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler,new TypeToken<List<UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<UserBean> userBeans) {
                mRootView.showUsers(isLoad,userBeans);
                // Incremented only on success, so a failed load asks for the same page again next
                // time.
                page++;
            }
        });
    }

    /**
     * Calls loadFansList and delivers to showMoreUsers, whereas loadFans calls loadFocusList and
     * delivers to showUsers. Paging rules are the same.
     */
    public void loadFollows(int num,final boolean isLoad){
        if (isLoad){
            page =1;
        }
        mModel.loadFansList(num,page).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler,new TypeToken<List<UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<UserBean> userBeans) {
                mRootView.showMoreUsers(isLoad,userBeans);
                page++;
            }
        });
    }

    /**
     * user must be non-null because its getters are read while building the map. adapterPosition
     * is never sent and is only echoed back.
     */
    public void followUser(final UserBean user,final int adapterPosition){
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user.getUserNum());
        map.put("user",user.getUser());
        mModel.loadFansByParams(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.changeFollowState(user,adapterPosition);
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
