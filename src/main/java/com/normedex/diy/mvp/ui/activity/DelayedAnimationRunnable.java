package com.normedex.diy.mvp.ui.activity;

/**
 * Starts the gift-out animation on the view that its AnimationStarter captured.
 */
class DelayedAnimationRunnable implements Runnable {
    final AnimationStarter animationStarter;

    DelayedAnimationRunnable(AnimationStarter animationStarter) {
        this.animationStarter = animationStarter;
    }

    @Override // java.lang.Runnable
    public void run() {
        AnimationStarter animationStarter = this.animationStarter;
        // Does nothing when either the view or the animation is null.
        if (animationStarter.view == null || animationStarter.userHomeActivity.giftOutAnimation == null) {
            return;
        }
        AnimationStarter animationStarter2 = this.animationStarter;
        animationStarter2.view.startAnimation(animationStarter2.userHomeActivity.giftOutAnimation);
    }
}
