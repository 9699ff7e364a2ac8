package com.normedex.diy.mvp.ui.listener;

/**
 * The two buttons of a confirm popup.
 */
public interface PopupActionListener {
    void onConfirm();
    void onCancel();
}
