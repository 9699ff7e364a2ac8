/*
 * Posted for a view, it waits 500 ms on a new Handler and then hands off to
 * DelayedAnimationRunnable, which plays the activity's gift-out animation on that view.
 */
package com.normedex.diy.mvp.ui.activity;

import android.os.Handler;
import android.view.View;

class AnimationStarter implements Runnable {
    final UserHomeActivity userHomeActivity;
    final View view;

    AnimationStarter(UserHomeActivity userHomeActivity, View view) {
        this.userHomeActivity = userHomeActivity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // without one, which the catch below logs.
            new Handler().postDelayed(new DelayedAnimationRunnable(this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
