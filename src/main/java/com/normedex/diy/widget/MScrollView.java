/*
 * Vertical scroll container whose touch interception can be switched off from outside. While the
 * listener given to setListener reports isBlockTouch, the view declines to intercept, so gestures
 * reach its children instead of scrolling it; otherwise ScrollView decides as usual.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.normedex.diy.mvp.ui.listener.ScrollInterceptTouchListener;

public class MScrollView extends ScrollView {

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public MScrollView(Context context) {
        super(context);
    }


    public void setListener(ScrollInterceptTouchListener listener){
        this.listener = listener;
    }

    ScrollInterceptTouchListener listener;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A null listener means interception is never blocked.
        if (listener!= null && listener.isBlockTouch())
            return false;
        else
            return  super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
