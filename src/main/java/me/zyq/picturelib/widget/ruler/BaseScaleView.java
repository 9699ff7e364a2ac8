package me.zyq.picturelib.widget.ruler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * Ruler base: a range of whole-number scale marks from mMin to mMax, one mark every mScaleMargin
 * pixels. The view's scroll offset is the current position: offset 0 is mMin, and each mark
 * further on adds one. Every scroll change, whether dragged, flung or set, is reported to the
 * listener as a fractional scale value.
 */
public abstract class BaseScaleView extends View {

    /**
     * 标尺滑动回调
     */
    public interface OnScrollListener {
        void onScaleScroll(float scale);
    }

    protected int mMin = -45;          // 最小刻度
    protected int mMax = 45;           // 最大刻度
    protected int mScaleMargin;        // 刻度间距
    protected int mScaleHeight;        // 刻度线高度
    protected int mScaleMaxHeight;     // 整刻度线高度
    protected float mCountScale = mMin;   // 当前刻度

    protected Paint mPaint;
    protected Scroller mScroller;
    protected OnScrollListener mScrollListener;

    public BaseScaleView(Context context) {
        this(context, null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mScaleMargin = (int) (8 * density);
        mScaleHeight = (int) (8 * density);
        mScaleMaxHeight = (int) (16 * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(density);
        mPaint.setTextSize(10 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Moves the ruler to the given scale, kept within the range. The move is reported like any
     * other scroll.
     */
    public void setCurScale(float scale) {
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        scrollToScale(Math.max(mMin, Math.min(mMax, scale)));
    }

    public float getCurScale() {
        return mCountScale;
    }

    /**
     * 滑动到指定刻度
     */
    protected abstract void scrollToScale(float scale);

    /**
     * Called by the subclass whenever its scroll offset gives a new scale.
     */
    protected void onScaleChanged(float scale) {
        mCountScale = scale;
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(scale);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
