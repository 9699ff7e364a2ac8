package com.normedex.diy.mvp.ui.listener;

/**
 * Answer of a request a screen makes through a service: the data, or null when it failed.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
