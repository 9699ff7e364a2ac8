package com.normedex.diy.mvp.ui.listener;

/**
 * Result of a draft store operation: the result, or a message when it failed.
 */
public interface DraftCallback<T> {
    void onSuccess(T result);
    void onFailure(String msg);
}
