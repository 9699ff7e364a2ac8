// Stand-in for Netease IM's InvocationFuture (com.netease.nimlib.sdk): the pending answer of a
// request. The in-process services answer at once; the callback runs on the main thread, after
// the observers of the same request.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int code;
    private final T result;

    private InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    /** A request that was answered with the code (200: success) and the result. */
    public static <T> InvocationFuture<T> answered(int code, T result) {
        return new InvocationFuture<>(code, result);
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
