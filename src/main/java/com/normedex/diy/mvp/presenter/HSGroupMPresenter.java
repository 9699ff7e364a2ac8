/*
 * Sends one remove-member request carrying the book and user ids and, on success, tells the view
 * which user was removed. The view is told using the caller's argument, not data from the
 * response. No failure is overridden, so errors stay with the base error subscriber and the view
 * gets no callback. true is passed to RxUtils.applySchedulers.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import java.util.Map;
import java.util.TreeMap;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.HSGroupMContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Removes a member from a share book; removing oneself leaves it.
 */
@ActivityScope
public class HSGroupMPresenter extends BasePresenter<HSGroupMContract.Model, HSGroupMContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public HSGroupMPresenter(HSGroupMContract.Model model, HSGroupMContract.View rootView) {
        super(model, rootView);
    }

    /**
     * user is final so the anonymous subscriber can pass it to onMemberRemoved.
     */
    public void removeMember(int book, final int user) {
        Map<String, Object> params = new TreeMap<>();
        params.put("book", book);
        params.put("user", user);
        mModel.removeShareMember(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, Object.class) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onMemberRemoved(user);
                    }
                });
    }


    /**
     * The base teardown runs before the injected fields are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
