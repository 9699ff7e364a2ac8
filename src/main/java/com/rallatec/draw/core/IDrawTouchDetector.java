/*
 * Single-method handler that takes a MotionEvent and returns a boolean result.
 */
package com.rallatec.draw.core;

import android.view.MotionEvent;

public interface IDrawTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
