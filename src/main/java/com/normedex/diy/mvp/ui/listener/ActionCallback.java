package com.normedex.diy.mvp.ui.listener;

/**
 * Whether an action sent through a service was accepted.
 */
public interface ActionCallback {

    void onResult(boolean success);
}
