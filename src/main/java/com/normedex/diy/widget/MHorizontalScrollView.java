package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that publishes its scroll offset in {@link #left} and stops taking touches
 * while {@link #flag} is 0 (while an item on the scene is being dragged).
 */
public class MHorizontalScrollView extends HorizontalScrollView {
    /** Current horizontal scroll offset in pixels. */
    public int left;
    /** 1: scrolls by touch; 0: touches are left to the children. */
    public int flag = 1;

    public MHorizontalScrollView(Context context) {
        super(context);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        left = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flag != 0 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return flag != 0 && super.onTouchEvent(ev);
    }
}
