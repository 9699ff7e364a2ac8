package com.normedex.diy.mvp.ui.listener;

/**
 * The buy popup of the pet store: the count bought and its total price, or cancel.
 */
public interface BuyCallback {
    void onBuy(int count, int price);
    void onCancel();
}
