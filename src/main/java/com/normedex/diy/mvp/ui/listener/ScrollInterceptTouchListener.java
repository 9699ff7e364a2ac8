package com.normedex.diy.mvp.ui.listener;

/**
 * Asked by a scroll view before it takes over a touch: true keeps the touch with the child.
 */
public interface ScrollInterceptTouchListener {
    boolean isBlockTouch();
}
