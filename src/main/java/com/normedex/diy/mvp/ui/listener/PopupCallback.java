package com.normedex.diy.mvp.ui.listener;

/**
 * The two buttons of a confirm popup: confirm and cancel, each with the data the popup passes (may be null).
 */
public interface PopupCallback {
    void onConfirm(Object data);
    void onCancel(Object data);
}
