/*
 * Maps the horizontal scroll offset to a ruler value: offset = (scale − mMin) × mScaleMargin,
 * clamped to 0..(mMax − mMin) × mScaleMargin by the scrollTo override, so drags, flings and
 * setCurScale all stay in range. Each scroll change goes through onScrollChanged to
 * onScaleChanged, which stores the value and notifies the listener. Touch handling tracks velocity
 * over a gesture and hands a fast release to the shared Scroller, whose steps the base class
 * applies in computeScroll.
 */
package me.zyq.picturelib.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Horizontal ruler. Marks are laid out left to right starting half a view width in, so at scroll
 * offset 0 the first mark sits under the centre pointer; scrolling right by one margin moves the
 * next mark there. Dragging follows the finger and a release flings within the range.
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private int getMaxScrollX() {
        // With the default range -45..45 and an 8 dp margin this is 90 × 8 dp, which is 1440 px at
        // density 2.
        return (mMax - mMin) * mScaleMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three long marks of height leave room above the marks for the labels.
        int height = mScaleMaxHeight * 3;
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int bottom = getHeight();
        float startX = width / 2f;
        // 刻度
        for (int i = mMin; i <= mMax; i++) {
            float x = startX + (i - mMin) * mScaleMargin;
            // Every fifth mark is long and every fifteenth is also labelled: with -45..45 the
            // labels are -45, -30, -15, 0, 15, 30, 45.
            if (i % 5 == 0) {
                canvas.drawLine(x, bottom, x, bottom - mScaleMaxHeight, mPaint);
                if (i % 15 == 0) {
                    canvas.drawText(String.valueOf(i), x, bottom - mScaleMaxHeight - mPaint.getTextSize() / 2, mPaint);
                }
            } else {
                canvas.drawLine(x, bottom, x, bottom - mScaleHeight, mPaint);
            }
        }
        // 中间指针, drawn in scrolled coordinates so it stays at the view's centre
        float pointerX = getScrollX() + startX;
        float strokeWidth = mPaint.getStrokeWidth();
        // The pointer is drawn at double width, then the shared paint's width is restored for
        // later draws.
        mPaint.setStrokeWidth(strokeWidth * 2);
        canvas.drawLine(pointerX, bottom, pointerX, 0, mPaint);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void scrollToScale(float scale) {
        // Rounds to whole pixels: scale 0 with min -45 and a 16 px margin scrolls to 720.
        scrollTo(Math.round((scale - mMin) * mScaleMargin), 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path passes through this clamp, and y is pinned to 0.
        super.scrollTo(Math.max(0, Math.min(getMaxScrollX(), x)), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Gives a fractional value: offset 724 with a 16 px margin gives -45 + 45.25 = 0.25.
        onScaleChanged(mMin + l / (float) mScaleMargin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = x;
                // Keeps parents such as a scroll container from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left scrolls right, toward larger values; the int cast drops
                // sub-pixel moves, and mLastX only advances when a move is applied, so small moves
                // add up.
                int dx = (int) (mLastX - x);
                if (dx != 0) {
                    scrollBy(dx, 0);
                    mLastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                if (Math.abs(velocityX) > mMinFlingVelocity) {
                    // Velocity is negated because scrolling runs opposite to finger motion, and
                    // the fling is bounded to the scroll range.
                    mScroller.fling(getScrollX(), 0, -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                    invalidate();
                }
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
