package com.normedex.diy.mvp.ui.listener;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells of a double tap on its view. The touch is not consumed, so the view's
 * own click handling still runs.
 */
public class DoubleClickTouchListener implements View.OnTouchListener {

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    private final OnDoubleClickListener listener;
    private GestureDetector detector;

    public DoubleClickTouchListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) {
                        listener.onDoubleClick();
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);
        return false;
    }
}
