package com.normedex.diy.mvp.ui.listener;

/**
 * The way picked to make up a missed sign-in.
 */
public interface CountSignCallback {
    void onSelect(int type);
}
