package com.normedex.diy.mvp.ui.listener;

/**
 * Told when a verification code has been sent.
 */
public interface SendCodeCallback {
    void onSent();
}
