/*
 * Slides a view vertically by exactly its own height: in from below on enter, and down out of
 * place on exit, then tells the caller.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.normedex.diy.mvp.ui.listener.AnimationEndListener;

/**
 * Slides a bottom panel in from below its own height and out again (300 ms).
 */
public class AnimationUtils2 {

    private static final long DURATION = 300;

    public AnimationUtils2(Context context) {
    }

    public void playEnterAnimation(View view) {
        // The Y delta is relative to the view's own height, going from 1 (one full height lower)
        // to 0 (its laid-out place). The X delta stays 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        // The view is made visible before the slide starts; otherwise a hidden panel would animate
        // without being seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * The panel stays out of sight when the slide ends; then listener runs.
     */
    public void playExitAnimation(final View view, final AnimationEndListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        // The exit never changes visibility, so fillAfter holds the last frame. Without it the
        // panel would jump back into place when the slide ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener may be null; the slide then runs with nothing called after it.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
