/*
 * Sends login and SMS-code requests for the main screen and records a successful login. login
 * packs all eight arguments into a string map. On success it saves the user with SPUserInfo, sets
 * the login_status preference to true, and only then tells the view through loginSu. On error it
 * lets the helper handle the message first, then passes the error code to loginFa. getSMS requests
 * a code for the mobile and notifies the view through getCode.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.MainContract;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Login for the main screen: one-key, SMS code, WeChat and QQ all go through login with a type.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 登录
     *
     * @param type   0 一键登录/验证码登录, 1 微信, 2 QQ
     * @param mobile 手机号(验证码登录)
     * @param code   短信验证码
     * @param token  一键登录token、微信unionid或QQ openid
     */
    public void login(int type, String mobile, String code, String token, String nickname, String avatar, int sex, String inviteCode) {
        // All eight fields go into the map whatever the login type. TreeMap keeps them sorted by
        // key, from avatar to type.
        Map<String, String> params = new TreeMap<>();
        // Numbers become strings by concatenation because the map holds only strings; for example,
        // type 1 is sent as "1".
        params.put("type", type + "");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("token", token);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("sex", sex + "");
        params.put("invite_code", inviteCode);
        mModel.login(params).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UserBean>(mErrorHandler, new TypeToken<UserBean>() {
                }.getType()) {
                    @Override
                    public void success(UserBean userBean) {
                        // The user and the flag are saved before loginSu runs, so the view's
                        // callback can already read them.
                        SPUserInfo.setUserLogin(userBean);
                        SPUtils.getInstance().put("login_status", true);
                        mRootView.loginSu(userBean);
                    }

                    @Override
                    public void errorMessage(int errCode, String message) {
                        // This override receives the numeric error code, unlike the message-only
                        // override the list presenters use, so loginFa is given that code.
                        super.errorMessage(errCode, message);
                        mRootView.loginFa(errCode);
                    }
                });
    }

    /**
     * 发送登录短信验证码
     */
    public void getSMS(String mobile) {
        // The fixed second argument 1 is sent along with the mobile. The view hears getCode only
        // on success.
        mModel.getSMS(mobile, 1).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.getCode();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
