/*
 * SwipeRefreshLayout that stops intercepting a touch gesture once it looks like a mostly
 * horizontal drag, leaving that gesture to its child views. The decision is made per gesture on
 * move events and cleared on down, up and cancel.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY;
    private float startX;
    // 滑动距离及坐标 归还父控件焦点

    private int mTouchSlop = 0;
    /**
     * Set once a gesture is judged horizontal; every later move in that gesture returns false
     * without consulting the superclass.
     */
    private boolean mIsVpDrag;

    public MSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public MSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDrag = false;
                break;
            // A move counts as horizontal when it has covered more than 100 px sideways, more than
            // vertically, and at under 10 degrees from horizontal; for example dx 200 and dy 20
            // give atan(0.1), about 5.7 degrees. When dx is 0 the angle is NaN or 90 degrees, but
            // the first dx check already fails.
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDrag) {
                    return false;
                }
                // x轴的当前坐标
                float endX = ev.getX();
                // y轴的当前坐标
                float endY = ev.getY();
                // 获取水平滑动距离
                float distanceX = Math.abs(endX - startX);
                // 获取竖直滑动距离
                float distanceY = Math.abs(endY - startY);
                // 获取角度，用反正切函数。
                double angle = Math.atan(distanceY / distanceX);
                // 弧度转成角度
                angle = angle / (2 * Math.PI) * 360;
                // 判断是否为滑动ViewPager的事件
                if (distanceX > (100) && distanceX > distanceY && angle < 10) {
                    mIsVpDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
