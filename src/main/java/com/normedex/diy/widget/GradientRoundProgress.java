/*
 * Draws a pill-shaped track that fills the view and, over it, a pill whose width is progress/max
 * of the view. The fill is painted with a horizontal gradient laid across the full view width, so
 * it shows only the part of the gradient it covers. The setters turn negative values into 0 and
 * redraw.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with round ends whose filled part, progress out of max, has a gradient.
 */
public class GradientRoundProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public GradientRoundProgress(Context context) {
        this(context, null);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#33000000"));
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A max of 0 would divide by zero, so in that case, as with no progress, only the track
        // shows.
        if (max <= 0 || progress <= 0) return;
        // Progress above max fills the whole bar. 30 of 120 gives a fraction of 0.25.
        float fraction = Math.min(1f, progress / (float) max);
        rect.set(0, 0, getWidth() * fraction, getHeight());
        // The gradient spans the full width, not just the filled part, so a short fill shows only
        // the start of it.
        progressPaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                Color.parseColor("#FFFFD36B"), Color.parseColor("#FFF59575"), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
