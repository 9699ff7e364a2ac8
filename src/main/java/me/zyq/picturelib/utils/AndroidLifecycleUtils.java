package me.zyq.picturelib.utils;

import android.content.Context;

/**
 * 图片加载前检查宿主的生命周期。
 */
public class AndroidLifecycleUtils {

    /**
     * Glide must not start a load for an activity that is finishing or destroyed.
     */
    public static boolean canLoadImage(Context context) {
        return ContextUtils.isValid(context);
    }
}
