// Stand-in for the one-key login SDK's screen helper (com.chuanglan.shanyan_sdk.utils.AbScreenUtils):
// screen size and dp conversion from the context's display metrics, as the app's login page
// configuration uses them.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    /** Screen width in pixels, or in dp when {@code isDp}. */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }

    /** Screen height in pixels, or in dp when {@code isDp}. */
    public static int getScreenHeight(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? (int) (dm.heightPixels / dm.density) : dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
