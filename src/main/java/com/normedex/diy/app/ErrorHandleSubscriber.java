/*
 * Routes each outcome of a backend call to one overridable hook. onNext and onError record the
 * latest response or throwable before handing on to ErrorHandleSubscriberHelper, and
 * errorMessage(String) reads that record to pick the error hook.
 */
package com.normedex.diy.app;

import com.google.gson.Gson;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.lang.reflect.Type;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.HttpException;

/**
 * The presenters' subscriber: ErrorHandleSubscriberHelper's handling of the server codes, with one
 * hook per outcome. A failure calls exactly one of the error hooks; each of them shows the message
 * by default.
 */
public class ErrorHandleSubscriber<T> extends ErrorHandleSubscriberHelper<T> {

    private final Type type;
    /**
     * response and error are never both non-null: onNext clears error and onError clears response.
     */
    private ObserverResponse response;
    private Throwable error;
    /**
     * Set only on the HTTP-failure path, just before onStatusError, whose default shows it.
     */
    private String statusMessage;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler, Type type) {
        super(rxErrorHandler, type);
        this.type = type;
    }

    @Override
    public void onNext(ObserverResponse response) {
        this.response = response;
        this.error = null;
        super.onNext(response);
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        this.response = null;
        super.onError(e);
    }

    @Override
    public void success(T result) {
        onSuccess(result);
    }

    @Override
    public void errorMessage(int errCode, String message) {
        onServerError(errCode, message);
    }

    @Override
    public void errorMessage(String message) {
        // This test must come before the null test: onError clears response, so an HTTP 404
        // checked the other way would reach onRequestError instead of onStatusError(404).
        if (error instanceof HttpException) {
            statusMessage = message;
            onStatusError(((HttpException) error).code());
        } else if (response == null) {
            onRequestError(message);
        } else {
            int code = response.getCode();
            if (2000 == code || 3006 == code || 2003 == code || 3002 == code) {
                // The server answered with success, but its data could not be read as the type.
                onResultError(String.valueOf(code), message);
            } else if (response.getData() != null) {
                // readData can return null, so an onDataError override must accept null data.
                onDataError(message, readData());
            } else {
                onServerError(code, message);
            }
        }
    }

    private T readData() {
        try {
            Gson gson = new Gson();
            // getData() is written back to JSON and parsed as the constructor's type; any
            // exception yields null.
            return gson.fromJson(gson.toJson(response.getData()), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 请求成功，data 已转换为构造时给出的类型
     */
    public void onSuccess(T data) {

    }

    /**
     * 网络或请求本身失败（无服务器返回）
     */
    public void onRequestError(String message) {
        // Goes to the helper's errorMessage, because this class's override would dispatch straight
        // back into this hook without end.
        super.errorMessage(message);
    }

    /**
     * HTTP 状态码错误
     */
    public void onStatusError(int code) {
        super.errorMessage(statusMessage);
    }

    /**
     * 服务器返回的业务错误码
     */
    public void onServerError(int code, String message) {
        super.errorMessage(message);
    }

    /**
     * 服务器返回成功，但数据无法解析
     */
    public void onResultError(String code, String message) {
        super.errorMessage(message);
    }

    /**
     * 服务器返回错误，并附带数据
     */
    public void onDataError(String message, T data) {
        super.errorMessage(message);
    }
}
