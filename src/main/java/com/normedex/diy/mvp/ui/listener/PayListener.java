package com.normedex.diy.mvp.ui.listener;

/**
 * The payment type picked in a pay popup, and the popup closing.
 */
public interface PayListener {
    void onPayTypeSelected(int payType);
    void onDismiss();
}
