package com.normedex.diy.mvp.ui.entity.response;

/**
 * The envelope of every backend answer: a business code (2000 on success), a message for the user
 * and the data, which the subscriber converts to the type the caller asks for.
 */
public class ObserverResponse {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
