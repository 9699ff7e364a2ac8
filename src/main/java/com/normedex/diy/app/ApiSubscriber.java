package com.normedex.diy.app;

import java.lang.reflect.Type;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The same subscriber as ErrorHandleSubscriber, under the name some presenters use.
 */
public class ApiSubscriber<T> extends ErrorHandleSubscriber<T> {

    public ApiSubscriber(RxErrorHandler rxErrorHandler, Type type) {
        super(rxErrorHandler, type);
    }
}
