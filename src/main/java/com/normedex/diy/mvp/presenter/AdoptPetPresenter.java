/*
 * Sends an adopt request for one item and reports the outcome to the view by position. adoptPet
 * sends fid and number, and a success calls onFeedResult with true and the caller's index. The
 * request is composed with RxUtils.applySchedulers(false, mRootView).
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class AdoptPetPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AdoptPetContract.Model, com.normedex.diy.mvp.contract.AdoptPetContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AdoptPetPresenter(com.normedex.diy.mvp.contract.AdoptPetContract.Model model, com.normedex.diy.mvp.contract.AdoptPetContract.View rootView) {
        super(model, rootView);
    }

    public void adoptPet(int fid, int number, int index) {
        // TreeMap order puts fid before number. index is never sent and only identifies the item
        // when the result arrives. For example, adoptPet(7, 1, 3) posts fid 7 and number 1, and a
        // success calls onFeedResult(true, 3).
        Map<String, Object> map = new TreeMap<>();
        map.put("fid", fid);
        map.put("number", number);
        mModel.adoptPet(map)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler,
                        new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onFeedResult(true, index);
                    }

                    // Only a request error reports a failed adoption. Status, server, result and
                    // data errors run only the base handling, and the view gets no onFeedResult
                    // call.
                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        // super runs first, so the base error handling happens before the view
                        // marks the item at index as failed.
                        mRootView.onFeedResult(false, index);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
