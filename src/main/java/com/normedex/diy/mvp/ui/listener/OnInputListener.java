package com.normedex.diy.mvp.ui.listener;

/**
 * The text confirmed in an input popup.
 */
public interface OnInputListener {
    void onInput(String text);
}
