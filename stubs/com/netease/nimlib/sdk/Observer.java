// Stand-in for Netease IM's Observer (com.netease.nimlib.sdk): receives events from the
// MsgServiceObserve registrations, on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
