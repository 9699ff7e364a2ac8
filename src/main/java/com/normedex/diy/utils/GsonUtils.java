/*
 * Turns any object into JSON text with one Gson instance per GsonUtils.
 */
package com.normedex.diy.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
