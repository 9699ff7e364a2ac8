package com.normedex.diy.utils;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the string the request signature is computed over, and the multipart parts of a form
 * request. The services send Md5Utils.digest(getSign(params) + APP_KEY) in the "sign" header.
 */
public class MapUtils {

    /**
     * Entries sorted by key, joined as key=value with "&" between them; null values are left
     * out (they are not sent either). {b=2, a=1} gives "a=1&b=2".
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Same form as getSign for a JSON body. A String value is taken as it is; a List, Map or array
     * as its compact JSON ([1,2]); any other value (number, boolean, JSONArray, JSONObject) as
     * String.valueOf. Null values are left out, as Gson leaves them out of the body.
     */
    public static String getSign2(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        Gson gson = new Gson();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            String text;
            if (value instanceof String) {
                text = (String) value;
            } else if (value instanceof Collection || value instanceof Map || value.getClass().isArray()) {
                text = gson.toJson(value);
            } else {
                text = String.valueOf(value);
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(text);
        }
        return builder.toString();
    }

    /**
     * One text part per entry for a @PartMap request; null values are left out.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        if (params == null) {
            return requestBodyMap;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            requestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), entry.getValue()));
        }
        return requestBodyMap;
    }
}
