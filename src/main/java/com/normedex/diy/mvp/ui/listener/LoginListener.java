package com.normedex.diy.mvp.ui.listener;

import android.widget.TextView;

/**
 * A phone popup asks for a code for the phone typed (the button shows the countdown), then submits phone and code.
 */
public interface LoginListener {
    void onSendCode(TextView button, String phone);
    void onBind(String phone, String code);
}
