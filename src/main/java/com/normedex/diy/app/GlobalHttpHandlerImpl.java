package com.normedex.diy.app;

import android.content.Context;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hooks every call made through the framework's OkHttp client; responses pass through, and each
 * request gets fresh timestamp, token and authorization headers.
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 返回结果不做处理
     *
     * @param httpResult 服务器返回的结果
     * @param chain
     * @param response   Response
     * @return Response
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    /**
     * 给请求统一添加签名、时间戳和授权 header
     *
     * @param chain   {@link Interceptor.Chain}
     * @param request 即将发出请求的 {@link Request}
     * @return Request
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return RequestHandler.getInstance().request(chain, request);
    }
}
