package com.normedex.diy.utils.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.normedex.diy.utils.DensityUtils;

/**
 * Draws the activity under a transparent (or coloured) status bar and pushes a given view down by
 * the status bar height so it is not covered.
 */
public class StatusBarUtils {

    /** Marks a view already pushed down, so a second call does not add the offset again. */
    private static final int TAG_OFFSET = -123;

    public static void setImmersiveStatusBar(Activity activity, View needOffsetView) {
        setStatusBar(activity, Color.TRANSPARENT, needOffsetView);
    }

    public static void setStatusBar(Activity activity, int color, View needOffsetView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setNeedOffset(activity, needOffsetView);
    }

    /**
     * Transparent status bar over an image; alpha 0-255 darkens the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setStatusBar(activity, Color.argb(alpha, 0, 0, 0), needOffsetView);
    }

    public static void setNeedOffset(Activity activity, View needOffsetView) {
        if (activity == null || needOffsetView == null || needOffsetView.getTag(TAG_OFFSET) != null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = needOffsetView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += DensityUtils.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
            needOffsetView.setTag(TAG_OFFSET, true);
        }
    }

    public static void applyStatusBarOffset(Activity activity, View needOffsetView) {
        setNeedOffset(activity, needOffsetView);
    }

    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Full screen with the navigation bar hidden too, for the launch screen.
     */
    public static void LaunchFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        setFullScreen(activity);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
