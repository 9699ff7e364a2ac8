package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the font unlock popup.
 */
public interface FontBuyCallback {
    void onGet();
    void onToVip();
    void onVideo();
    void onBuy();
    void onClose();
}
