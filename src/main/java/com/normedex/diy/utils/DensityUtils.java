/*
 * Converts dp and sp to whole pixels and reports screen and status-bar sizes. Every dp form ends
 * in dp2px(Context, float), and sp goes through sp2px; both call TypedValue.applyDimension with
 * metrics chosen by metrics(). The dip2px and dpToPx forms are aliases.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp to pixels and screen sizes. The forms without a Context use the system display metrics.
 * Pixel values are rounded to the nearest whole pixel.
 */
public class DensityUtils {

    /**
     * A null context falls back to the system resources' metrics, which is what the forms without
     * a Context rely on.
     */
    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Math.round rounds to the nearest pixel rather than truncating. For example, 250dp at
        // density 2.625 is 656.25 and gives 656.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int sp2px(Context context, float sp) {
        // sp uses the scaled density, so the user's font-size setting changes the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    /**
     * Always the system display density, whatever the app's own resources say.
     */
    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Height of the system status bar; 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The platform's dimen is looked up by name; getIdentifier returns 0 when it does not
        // exist.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getBarHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
