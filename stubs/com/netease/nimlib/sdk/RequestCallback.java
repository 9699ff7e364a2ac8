// Stand-in for Netease IM's RequestCallback (com.netease.nimlib.sdk): result of one request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
