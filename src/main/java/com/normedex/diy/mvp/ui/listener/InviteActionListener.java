package com.normedex.diy.mvp.ui.listener;

/**
 * Actions of the invite code popup: share, submit a friend's code, bind a phone.
 */
public interface InviteActionListener {
    void onShareClick();
    void onSubmitCode(String code);
    void onBindClick();
}
