package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the sign-in reward popup.
 */
public interface SignInCallback {
    void onCollect();
    void onDouble();
    void onVideo();
    void onVip();
    void onGet();
}
