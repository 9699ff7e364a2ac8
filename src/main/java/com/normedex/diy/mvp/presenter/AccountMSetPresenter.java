/*
 * Changes the password or the mobile number and requests an SMS code. Each method builds its
 * request, composes the model's observable with RxUtils.applySchedulers(true, mRootView) and
 * subscribes an HttpResultSubscriber whose onSuccess fires one callback. Password and phone
 * results go to the view, while the SMS result goes to the SendCodeCallback the caller passes in.
 * Errors get only the subscriber's own handling.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.listener.SendCodeCallback;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class AccountMSetPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AccountMSetContract.Model, com.normedex.diy.mvp.contract.AccountMSetContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AccountMSetPresenter(com.normedex.diy.mvp.contract.AccountMSetContract.Model model, com.normedex.diy.mvp.contract.AccountMSetContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 修改密码
     */
    public void setPassword(String oldPwd, String pwd, String confirmPwd) {
        // In the TreeMap the keys sort as confirm_pwd, old_pwd, pwd. This method does not compare
        // pwd with confirmPwd, and both are sent as given.
        Map<String, Object> map = new TreeMap<>();
        map.put("old_pwd", oldPwd);
        map.put("pwd", pwd);
        map.put("confirm_pwd", confirmPwd);
        mModel.changePassword(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // The view receives the new password pwd captured from the call. The
                        // response body is ignored.
                        mRootView.setPasswordSuccess(pwd);
                    }
                });
    }

    /**
     * 修改手机号
     */
    public void bindPhone(String oldMobile, String mobile, String code) {
        // Follows setPassword's pattern: the keys order as code, mobile, old_mobile, and a success
        // reports to the view with no data.
        Map<String, Object> map = new TreeMap<>();
        map.put("old_mobile", oldMobile);
        map.put("mobile", mobile);
        map.put("code", code);
        mModel.changeMobile(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.bindPhoneSuccess();
                    }
                });
    }

    /**
     * 发送短信验证码; the callback hears of it only after the server has sent the code.
     */
    public void sendVerifyCode(String mobile, SendCodeCallback callback) {
        // The literal 2 is passed unchanged as getSMS's second argument. callback must not be
        // null, because onSent is called on it without a check.
        mModel.getSMS(mobile, 2)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSent();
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
