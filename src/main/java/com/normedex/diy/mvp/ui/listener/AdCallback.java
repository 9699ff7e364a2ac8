package com.normedex.diy.mvp.ui.listener;

/**
 * Told when an ad shown in a popup has been closed.
 */
public interface AdCallback {
    void onAdClosed();
}
