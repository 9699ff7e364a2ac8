/*
 * Wraps SeekBar so that a single internal OnSeekBarChangeListener forwards its events to an
 * OnSeekChangeListener and sets the tracking flag that onDraw reads. While tracking is true,
 * onDraw writes the integer progress above the thumb. When a drag ends, the flag is cleared, a
 * redraw is requested and the listener receives onSectionChanged and then onStopTrackingTouch.
 */
package com.normedex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that shows its value above the thumb while it is dragged and reports changes to an
 * {@link OnSeekChangeListener}.
 */
public class mIndicatorSeekBar extends SeekBar {

    public interface OnSeekChangeListener {
        /**
         * progressFloat always carries the same integer progress, widened to float.
         */
        void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /** Called when a drag ends on a value, with that value and its text. */
        void onSectionChanged(mIndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(mIndicatorSeekBar seekBar);
    }

    /**
     * Anti-aliased paint for the value text, centred on x.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;
    /**
     * True from touch start to touch end; onDraw shows the value only then.
     */
    private boolean tracking;

    public mIndicatorSeekBar(Context context) {
        this(context, null);
    }

    public mIndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 11 dp, scaled by display density and not by the font scale.
        indicatorPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFF5E1F23);
        // The internal listener holds SeekBar's own listener slot, so callers use
        // setOnSeekChangeListener; replacing the SeekBar listener would stop both the forwarding
        // and the indicator.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(mIndicatorSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                invalidate();
                // The value reported here is the progress when the touch starts.
                if (listener != null) listener.onStartTrackingTouch(mIndicatorSeekBar.this, getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                invalidate();
                if (listener != null) {
                    // The text is the progress as a decimal number, for example progress 42 gives
                    // "42"; the event is always marked as coming from the user.
                    listener.onSectionChanged(mIndicatorSeekBar.this, getProgress(), String.valueOf(getProgress()), true);
                    listener.onStopTrackingTouch(mIndicatorSeekBar.this);
                }
            }
        });
    }

    /** Shows the nearest whole value. */
    public void setProgress(float progress) {
        // Math.round rounds half up: 2.5 gives 3 and 2.4 gives 2.
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tracking && getThumb() != null) {
            // The thumb bounds are relative to the padded track, which is drawn shifted by the
            // left padding minus the thumb offset, so the same shift gives the thumb centre in
            // view coordinates.
            float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
            // The baseline sits one text size below the top, so the text occupies roughly the top
            // line of the view.
            canvas.drawText(String.valueOf(getProgress()), x, indicatorPaint.getTextSize(), indicatorPaint);
        }
    }
}
