package com.normedex.diy.mvp.ui.listener;

/**
 * The ways a login started from the login popups goes on: one-key token, SMS code request, code login.
 */
public interface OnRegisterLoginListener {
    void onOneKeyLogin(String token);

    void onSMS(String phone);

    void onCodeLogin(String phone, String code);
}
