package com.normedex.diy.mvp.ui.listener;

/**
 * Told when an exit or close animation has finished.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
