package com.normedex.diy.utils;

import android.app.Activity;

import com.normedex.diy.mvp.ui.activity.AccountMSetActivity;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;

import org.simple.eventbus.EventBus;

/**
 * Checks before an action that needs a signed-in user (and, where the configuration asks, a bound
 * phone number).
 */
public class LoginChecker {

    private static final LoginChecker INSTANCE = new LoginChecker();

    private LoginChecker() {
    }

    public static LoginChecker getInstance() {
        return INSTANCE;
    }

    /**
     * True when the action has to stop: logged out (the login popup is asked for), or bindPhone is
     * 1 and no phone number is bound (the bind screen is opened).
     */
    public boolean intercept(Activity activity, int bindPhone) {
        if (!SPUserInfo.isLogin()) {
            EventBus.getDefault().post(true, "login_popup_visible");
            return true;
        }
        if (bindPhone == 1 && StringUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
            check(activity, 1);
            return true;
        }
        return false;
    }

    /**
     * Type 1: asks the user to bind a phone number and opens the bind screen.
     */
    public void check(Activity activity, int type) {
        if (type == 1 && activity != null) {
            ToastUtils.show("请先绑定手机号");
            AccountMSetActivity.start(activity, 0);
        }
    }
}
