package com.normedex.diy.mvp.ui.listener;

import android.widget.TextView;

/**
 * A phone login or bind popup asks for a code for the phone typed (the button shows the countdown), then
 * submits the account and its code.
 */
public interface LoginListener {
    void onSendCode(TextView button, String phone);
    void onBind(String account, String code);
}
