/*
 * Shows short toasts through the Application context held by Utils. One static toast is kept so
 * that each new call cancels the one still on screen. Calls from a background thread are reposted
 * to the main-thread handler and run again there. Every showShort and showToast overload ends in
 * show(msg, gravity), where -1 means the default position.
 */
package com.normedex.diy.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread; a new toast replaces the one still showing. Empty texts are not
 * shown. The int after the text is a Gravity (Gravity.CENTER, Gravity.TOP ...).
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void show(String msg) {
        show(msg, -1);
    }

    public static void show(final String msg, final int gravity) {
        // The resource-id overloads pass null when Utils has no Application yet, so they also
        // return here.
        if (TextUtils.isEmpty(msg) || Utils.getApp() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, gravity);
                }
            });
            return;
        }
        // Cancelling before replacing stops toasts from queueing up behind each other.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            // Offsets of 0 keep the toast exactly at the chosen gravity.
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }

    public static void showShort(String msg) {
        show(msg, -1);
    }

    public static void showShort(int resId) {
        show(getString(resId), -1);
    }

    public static void showShort(int resId, int gravity) {
        show(getString(resId), gravity);
    }

    public static void showToast(String msg) {
        show(msg, -1);
    }

    public static void showToast(int resId) {
        show(getString(resId), -1);
    }

    public static void showToast(String msg, int gravity) {
        show(msg, gravity);
    }

    public static void showToast(int resId, int gravity) {
        show(getString(resId), gravity);
    }

    private static String getString(int resId) {
        return Utils.getApp() == null ? null : Utils.getApp().getString(resId);
    }
}
