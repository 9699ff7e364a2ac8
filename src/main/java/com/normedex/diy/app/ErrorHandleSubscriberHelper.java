/*
 * Receives ObserverResponse envelopes from Rx streams and sorts each one by its numeric code. Four
 * codes count as success, and their data is re-parsed into the target Type. Some codes post an
 * "exit" event on EventBus, clearing login_status first for 4001 and 3000, and the rest end in a
 * toast. onError sorts transport failures the same way and treats HTTP 401 like a forced exit.
 * success, suLogin and both errorMessage overloads are hooks that subscribers override; success
 * and suLogin are empty here.
 */
package com.normedex.diy.app;

import com.google.gson.Gson;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

public class ErrorHandleSubscriberHelper<T> implements Observer<ObserverResponse> {

    private Type mType;
    private Gson gson;
    /**
     * Holds the code of the last response seen by onNext and starts at 2000.
     */
    private int code = 2000;
    /**
     * 用于管理onError中的操作
     */
    private ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriberHelper(RxErrorHandler rxErrorHandler) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    /**
     * Use this constructor when a typed result is wanted; the one-argument form leaves mType null,
     * so success then always receives null.
     */
    public ErrorHandleSubscriberHelper(RxErrorHandler rxErrorHandler, Type type) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
        this.gson = new Gson();
        this.mType = type;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public void success(T result) {


    }

    @Override
    public void onNext(ObserverResponse response) {

        if (response == null) {
            ToastUtils.showShort("数据错误");
            return;
        }
        try {

            int code = response.getCode();
            this.code = code;

            if (3401 == code || 3403 == code) {
                EventBus.getDefault().post(true, "exit");
            } else {
                //正常返回
                if (2000 == code || 3006 == code || 2003 == code || 3002 == code) {
                    // The data goes back to JSON and is read again with mType, which turns
                    // whatever shape it was parsed into into T; when mType is null, parsing is
                    // skipped, so the unset gson field is never touched.
                    String json = new Gson().toJson(response.getData());
                    T result = mType == null ? null : gson.fromJson(json, mType);
                    success(result);
                } else { //网络请求异常

                    if (3008 == code) {
                        errorMessage(code, response.getMessage());
                    } else if (3010 == code) {
                        suLogin();
                    } else if (4001 == code || 3000 == code) {
                        SPUtils.getInstance().put("login_status", false);
                        EventBus.getDefault().post(true, "exit");
                    } else {
                        errorMessage(response.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, including one thrown by an overriding success, ends in the
            // default failure toast, because the message passed is empty.
            e.printStackTrace();
            errorMessage("");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (401 == code) {
                SPUtils.getInstance().put("login_status", false);
                EventBus.getDefault().post(true, "exit");
            }else {
                try {
                    if (httpException.response() != null) {
                        // The error body is read as JSON and its "message" field is shown. A null
                        // response shows nothing, and an absent or non-JSON body throws and is
                        // only logged.
                        String errorMsg = httpException.response().errorBody().string();
                        JSONObject jsonObj = new JSONObject(errorMsg);
                        errorMessage(jsonObj.optString("message"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        } else {
            e.printStackTrace();
            mHandlerFactory.handleError(e);
            errorMessage("");
        }
    }

    public void suLogin() {

    }

    public void errorMessage(int errCode, String message) {
        ToastUtils.showShort(StringUtils.isEmpty(message) ? "网络请求失败" : message);
    }

    public void errorMessage(String message) {
        ToastUtils.showShort(StringUtils.isEmpty(message) ? "网络请求失败" : message);
    }

    @Override
    public void onComplete() {

    }
}
