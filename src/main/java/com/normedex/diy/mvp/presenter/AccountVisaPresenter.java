/*
 * Submits the user's signature text. submitUserSign wraps the text in a one-entry map under
 * user_sign and sends it through the model with RxUtils.applySchedulers(true, mRootView). On
 * success it hands the same string back to the view. Errors get only the subscriber's own
 * handling.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 签证
 */
@ActivityScope
public class AccountVisaPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AccountVisaContract.Model, com.normedex.diy.mvp.contract.AccountVisaContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AccountVisaPresenter(com.normedex.diy.mvp.contract.AccountVisaContract.Model model, com.normedex.diy.mvp.contract.AccountVisaContract.View view) {
        super(model, view);
    }

    /**
     * 提交签证信息
     */
    public void submitUserSign(String userSign) {
        // With a single key, the HashMap's lack of ordering has no effect. The map is typed String
        // to String, unlike the Object-valued maps of the other requests.
        Map<String, String> map = new HashMap<>();
        map.put("user_sign", userSign);
        mModel.submitUserSign(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // userSign is captured from the call, so the view shows the text that was
                        // submitted, not anything parsed from the response.
                        mRootView.updateSignature(userSign);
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
