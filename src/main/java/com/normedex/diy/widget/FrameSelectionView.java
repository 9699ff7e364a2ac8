/*
 * Lets the user drag out a rectangle and fills it with a translucent colour. A down event records
 * the start corner. Each move rebuilds rect from that corner and the finger position, then
 * redraws. The rect stays after the finger lifts and is replaced by the first move of the next
 * drag.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圈选区域自定义View
 */

public class FrameSelectionView extends View {
    private int firstX = 0;
    private int firstY = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect rect = new Rect();
    private Paint mBoxPaint= new Paint();

    public FrameSelectionView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        // Draws on a software layer rather than with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.parseColor("#20000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);

        mBoxPaint.setAntiAlias(true);
        mBoxPaint.setDither(true);
        mBoxPaint.setColor(0x88632628);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(4);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstX = (int) event.getX();
                firstY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int tempX = (int) event.getX();
                int tempY = (int) event.getY();
                // The min/max pairs keep left at or below right and top at or below bottom in any
                // drag direction; down at (100,80) and a move to (40,120) give rect
                // (40,80,100,120).
                rect.set(Math.min(firstX, tempX), Math.min(firstY, tempY),
                        Math.max(firstX, tempX), Math.max(firstY, tempY));
                invalidate();
                break;
        }
        // Returning true on down is what makes the view receive the later move events; a plain,
        // non-clickable View would otherwise return false and lose the rest of the drag.
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }
}
