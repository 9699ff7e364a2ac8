/*
 * Runs once AnimationStarter's 500 ms delay ends and starts the activity's giftOutAnimation on the
 * view that AnimationStarter stored.
 */
package com.normedex.diy.mvp.ui.activity;

class DelayedAnimationRunnable implements Runnable {
    final AnimationStarter animationStarter;

    DelayedAnimationRunnable(AnimationStarter animationStarter) {
        this.animationStarter = animationStarter;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Either may be null by the time the delay ends, and then nothing plays.
        if (this.animationStarter.view == null || this.animationStarter.userHomeActivity.giftOutAnimation == null) {
            return;
        }
        this.animationStarter.view.startAnimation(this.animationStarter.userHomeActivity.giftOutAnimation);
    }
}
