/*
 * Keeps the chosen colour as an HSV triple. The hue sets the pure colour of the square; within the
 * square, saturation runs left to right and brightness top to bottom, and the strip below shows
 * all hues across the width. onSizeChanged lays out both areas and builds the strip's gradient.
 * onDraw rebuilds the square's shader from the current hue and marks both positions. onTouchEvent
 * updates the triple from the finger and reports getColor() to the listener.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation/brightness square over a hue strip. Touching either reports the
 * colour under the finger to the listener.
 */
public class ColorPickerView extends View {

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    /**
     * The strip takes 18% of the height, and a 4% gap sits above it. A height of 500 gives a
     * square over 0..390 and a strip over 410..500.
     */
    private static final float HUE_STRIP_SHARE = 0.18f;
    private final Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF squareRect = new RectF();
    private final RectF hueRect = new RectF();
    /**
     * Hue is in degrees 0..360; saturation and value are 0..1. The start is hue 0 at full
     * saturation and brightness.
     */
    private final float[] hsv = new float[]{0f, 1f, 1f};
    private OnColorChangeListener listener;
    /**
     * Set on ACTION_DOWN from where the finger landed, so later moves keep editing that area even
     * if the finger crosses into the other one.
     */
    private boolean trackingHue;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the colour given as a hex string such as "#FF0000"; an unreadable string is ignored.
     */
    public void setCurrentColor(String color) {
        try {
            // Only the triple changes; the listener is not called.
            Color.colorToHSV(Color.parseColor(color), hsv);
            invalidate();
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float gap = h * 0.04f;
        float hueHeight = h * HUE_STRIP_SHARE;
        squareRect.set(0, 0, w, h - hueHeight - gap);
        hueRect.set(0, h - hueHeight, w, h);
        // Stops at 0, 60 … 300 degrees, plus a last stop equal to the first, so the strip goes
        // round the colour wheel and ends where it began.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        hues[6] = hues[0];
        // Passing null positions spreads the stops evenly across the width.
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until onSizeChanged has run, the rects are empty and nothing is drawn.
        if (squareRect.width() <= 0 || squareRect.height() <= 0) return;
        int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(squareRect.left, 0, squareRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, squareRect.top, 0, squareRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the white-to-black vertical gradient by the white-to-hue horizontal one
        // gives the square: white at top-left, the pure hue at top-right and black along the whole
        // bottom edge.
        squarePaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(squareRect, squarePaint);
        canvas.drawRect(hueRect, huePaint);
        float sx = squareRect.left + hsv[1] * squareRect.width();
        // Brightness is flipped: value 1 sits at the top and value 0 at the bottom.
        float sy = squareRect.top + (1f - hsv[2]) * squareRect.height();
        canvas.drawCircle(sx, sy, markPaint.getStrokeWidth() * 4, markPaint);
        // Hue 180 on a 300-pixel strip puts the mark at x 150.
        float hx = hueRect.left + hsv[0] / 360f * hueRect.width();
        canvas.drawRect(hx - markPaint.getStrokeWidth() * 2, hueRect.top, hx + markPaint.getStrokeWidth() * 2, hueRect.bottom, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is clamped to the view width here. y is clamped later, and only for the square,
        // because the strip reads x alone.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch at or below the strip's top edits the hue. A touch in the gap counts as
                // the square and clamps to its bottom edge, which is value 0.
                trackingHue = y >= hueRect.top;
                // Keeps scrolling parents from taking over the gesture; the request is released on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched point is picked at once
            case MotionEvent.ACTION_MOVE:
                if (trackingHue) {
                    // Capped below 360 so the right edge does not wrap round to hue 0. Math.max(1,
                    // …) avoids dividing by zero before layout. x 150 on a 300-wide strip gives
                    // hue 180.
                    hsv[0] = Math.min(359.9f, x / Math.max(1f, hueRect.width()) * 360f);
                } else {
                    float cy = Math.max(squareRect.top, Math.min(squareRect.bottom, y));
                    // x 150 on a 300-wide square gives saturation 0.5.
                    hsv[1] = x / Math.max(1f, squareRect.width());
                    hsv[2] = 1f - (cy - squareRect.top) / Math.max(1f, squareRect.height());
                }
                invalidate();
                if (listener != null) listener.onColorChange(getColor());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
