package com.normedex.diy.mvp.ui.listener;

import java.util.Map;

/**
 * The values a form popup collected, by field name, when it is submitted.
 */
public interface FormCallback {
    void onSubmit(Map<String, Object> params);
}
