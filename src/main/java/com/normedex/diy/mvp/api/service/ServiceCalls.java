/*
 * Subscribes each request on an IO thread, delivers on the Android main thread, and relies on
 * ErrorHandleSubscriberHelper, built with the application's RxErrorHandler and a target type, to
 * convert the data. enqueue reduces the outcome to converted data or null; done reduces it to true
 * or false. Both fetch the AppComponent from BaseApp on every call, so the application instance
 * must exist first.
 */
package com.normedex.diy.mvp.api.service;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.listener.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

/**
 * Runs the requests screens make without a presenter: off the main thread, answered on it through a
 * ResultCallback, with the server codes handled as ErrorHandleSubscriberHelper handles them.
 */
final class ServiceCalls {

    /**
     * The constructor is private, so the class is only a holder of static helpers.
     */
    private ServiceCalls() {
    }

    private static AppComponent appComponent() {
        return ArmsUtils.obtainAppComponentFromContext(BaseApp.getInstance());
    }

    /**
     * Each call walks from BaseApp to the AppComponent again; nothing is cached here.
     */
    static IRepositoryManager repositoryManager() {
        return appComponent().repositoryManager();
    }

    /**
     * The callback gets the data converted to type, or null when the request fails. A null
     * callback only sends the request.
     */
    static <T> void enqueue(Observable<ObserverResponse> observable, Type type, final ResultCallback<T> callback) {
        // subscribeOn puts the network call on the IO pool and observeOn moves every callback onto
        // the main thread, so callbacks may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriberHelper<T>(appComponent().rxErrorHandler(), type) {
                    @Override
                    public void success(T result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void errorMessage(int errCode, String message) {
                        // super runs first, so the helper's own error handling happens before the
                        // caller receives null.
                        super.errorMessage(errCode, message);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * For actions: the callback gets true when the server accepted the request, false otherwise.
     */
    static void done(Observable<ObserverResponse> observable, final ResultCallback<? super Boolean> callback) {
        // callback must be non-null, because it is invoked here without the check that enqueue
        // makes.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriberHelper<Object>(appComponent().rxErrorHandler(), Object.class) {
                    @Override
                    public void success(Object result) {
                        // Any successful response counts as true; the data converted to Object is
                        // ignored.
                        callback.onResult(true);
                    }

                    @Override
                    public void errorMessage(int errCode, String message) {
                        super.errorMessage(errCode, message);
                        callback.onResult(false);
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        callback.onResult(false);
                    }
                });
    }
}
