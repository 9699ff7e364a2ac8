/*
 * Two small view animations for the study room: a shake loaded from the R.anim.shake resource, and
 * a 200 ms alpha fade that also switches the view between VISIBLE and GONE in the same call.
 */
package com.normedex.diy.mvp.ui.study.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.normedex.diy.R;

/**
 * 自习室视图动画
 */
public class ViewAnimUtils {

    private static final long FADE_MILLIS = 200;

    /**
     * 在视图上播放点击抖动动画并返回它，调用方可在动画结束时处理点击
     */
    public static Animation animate(View view) {
        // A new Animation is loaded on every call, so each caller gets its own instance and can
        // attach its own listener to the one returned.
        Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake);
        view.startAnimation(shake);
        return shake;
    }

    /**
     * 显示中则淡出隐藏，否则淡入显示
     */
    public static void toggle(View view, boolean showing) {
        Animation fade = showing ? new AlphaAnimation(1f, 0f) : new AlphaAnimation(0f, 1f);
        fade.setDuration(FADE_MILLIS);
        // The visibility changes at once, before the fade starts; the fade only changes how
        // transparent the view is drawn during those 200 ms.
        view.setVisibility(showing ? View.GONE : View.VISIBLE);
        view.startAnimation(fade);
    }
}
