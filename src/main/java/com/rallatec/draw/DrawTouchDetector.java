/*
 * Turns raw MotionEvents into down, single tap, drag begin/move/end and two-finger scale calls on
 * one DrawOnTouchGestureListener. Every event first goes to a ScaleGestureDetector, whose
 * callbacks set mIsScaling, and the switch then tracks the first finger's down and last positions.
 * A drag begins only once the finger leaves the touch-slop square, and a second finger ends any
 * drag and blocks drag and tap until the next ACTION_DOWN resets the flags. onUpOrCancel is sent
 * at every up or cancel.
 */
package com.rallatec.draw;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.rallatec.draw.core.IDrawTouchDetector;

/**
 * 触摸手势识别：把触摸事件转换成按下、单击、拖动（开始/进行/结束）、双指缩放，
 * 交给 DrawOnTouchGestureListener 处理。
 */
public class DrawTouchDetector implements IDrawTouchDetector {

    private final DrawOnTouchGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;

    private float mDownX, mDownY;
    private float mLastX, mLastY;
    private boolean mIsScrolling = false;
    private boolean mIsScaling = false;
    /** A second finger turns the gesture into a scale; it is no tap or drag afterwards. */
    private boolean mHadMultiTouch = false;

    public DrawTouchDetector(Context context, DrawOnTouchGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mIsScaling = true;
                return mListener.onScaleBegin(detector);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return mListener.onScale(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mIsScaling = false;
                mListener.onScaleEnd(detector);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed before the switch, so scale begin and end have already updated mIsScaling when this
        // event's move is handled.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mIsScrolling = false;
                mHadMultiTouch = false;
                mListener.onDown(event);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                mHadMultiTouch = true;
                if (mIsScrolling) {
                    mIsScrolling = false;
                    mListener.onScrollEnd(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHadMultiTouch || mIsScaling) {
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                if (!mIsScrolling) {
                    // Inside the slop square on both axes nothing is sent; e.g. with a slop of 16
                    // a move 10 px right and 5 px down stays a press.
                    if (Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
                        return true;
                    }
                    mIsScrolling = true;
                    mListener.onScrollBegin(event);
                }
                // Distances are previous minus current, so moving from x = 100 to x = 90 passes
                // distanceX = 10; the first one is measured from the down point, since ACTION_DOWN
                // set mLastX to it.
                mListener.onScroll(event, mLastX - x, mLastY - y);
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    mListener.onScrollEnd(event);
                } else if (!mHadMultiTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mListener.onSingleTapUp(event);
                }
                mListener.onUpOrCancel(event);
                return true;
            default:
                return true;
        }
    }
}
