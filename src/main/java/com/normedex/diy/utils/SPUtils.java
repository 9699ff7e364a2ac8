/*
 * Keeps one wrapper per preference-file name, so every caller of the same name shares the same
 * SharedPreferences. It offers typed put and get pairs over that store. Each put opens and applies
 * its own editor, so several puts are separate writes, not one batch.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by store name. getInstance() is the default store "spUtils" (login state,
 * user fields, version); getInstance(name) a named one. Absent keys read as "", 0, 0L or false
 * unless a default is passed. Writes are applied asynchronously (apply), reads see them at once.
 */
public class SPUtils {

    public static final String DEFAULT_NAME = "spUtils";
    /**
     * Only read or changed inside the synchronized getInstance(String), since HashMap is not
     * thread-safe by itself.
     */
    private static final Map<String, SPUtils> SP_MAP = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // MODE_PRIVATE keeps the file readable only by this app; the context comes from
        // Utils.getApp().
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(String name) {
        // A null or empty name falls back to the default store, so getInstance(null) returns the
        // same object as getInstance().
        if (StringUtils.isEmpty(name)) {
            name = DEFAULT_NAME;
        }
        // Looking up and creating under one lock keeps one instance per name even when two threads
        // ask at once.
        SPUtils spUtils = SP_MAP.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            SP_MAP.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * SharedPreferences throws ClassCastException when a key was stored with another type.
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Empties only this named store; other names keep their keys.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
