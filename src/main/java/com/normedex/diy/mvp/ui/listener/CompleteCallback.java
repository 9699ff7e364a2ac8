package com.normedex.diy.mvp.ui.listener;

/**
 * How a reward ad ended: watched to the end, or failed, skipped or closed early.
 */
public interface CompleteCallback {
    void onComplete();
    void onFailed();
}
