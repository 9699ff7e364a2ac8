// Stand-in for the MVPArms framework (com.jess.arms): the OkHttp interceptor that applies the GlobalHttpHandler and logs by Level.
package com.jess.arms.http.log;

import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        // Logs only the method and URL, and later the status and URL, where the framework's
        // interceptor also prints headers and bodies.
        if (mLevel == Level.REQUEST || mLevel == Level.ALL) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (mLevel == Level.RESPONSE || mLevel == Level.ALL) {
            Log.d(TAG, response.code() + " " + response.request().url());
        }
        if (mHandler == null) {
            return response;
        }
        String body = null;
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            body = response.peekBody(Long.MAX_VALUE).string();
        }
        return mHandler.onHttpResultResponse(body, chain, response);
    }
}
