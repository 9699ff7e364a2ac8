/*
 * ImageView that clips its drawing to a rectangle with only the chosen corners rounded. The corner
 * set is a bit mask and the radius a pixel size, both read from XML attributes or set through the
 * setters. setPath turns them into a Path the size of the view; it is rebuilt on each size change
 * and whenever a setter changes a value, and onDraw clips to that path before the image is drawn.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normedex.diy.R;

public class RoundishImageView extends ImageView {
    /**
     * Bit flags that can be ORed together; CORNER_ALL is 15.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 4;
    public static final int CORNER_BOTTOM_LEFT = 8;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT;

    /**
     * The first four entries follow the corner order of the radii array of Path.addRoundRect:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private static final int[] CORNERS = new int[]{CORNER_TOP_LEFT, CORNER_TOP_RIGHT, CORNER_BOTTOM_RIGHT, CORNER_BOTTOM_LEFT, CORNER_ALL};

    private int cornerRadius;
    private int roundedCorners;
    private final Path path = new Path();

    public RoundishImageView(final Context context) {
        this(context, null);
    }

    public RoundishImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundishImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundishImageView);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundishImageView_rivCornerRadius, 0);
        roundedCorners = a.getInt(R.styleable.RoundishImageView_rivRoundedCorners, 0);
        a.recycle();
    }

    public void setCornerRadius(final int cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            setPath();
            invalidate();
        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setRoundedCorners(final int roundedCorners) {
        if (this.roundedCorners != roundedCorners) {
            this.roundedCorners = roundedCorners;
            setPath();
            invalidate();
        }
    }

    public boolean isCornerRounded(final int corner) {
        // True only if every bit of the mask is set: with roundedCorners 3, corner 1 gives true
        // and CORNER_ALL gives false.
        return (roundedCorners & corner) == corner;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // An empty path, from radius 0 or no corners, skips clipping; a failed clip is printed and
        // the image is drawn unclipped.
        if (!path.isEmpty()) {
            try {
                canvas.clipPath(path);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPath();
    }

    private void setPath() {
        path.rewind();
        // Example: roundedCorners 3 and radius 16 give radii {16,16,16,16,0,0,0,0}, rounding only
        // the top corners; each corner takes an x and a y radius.
        if (cornerRadius >= 1 && roundedCorners != CORNER_NONE) {
            final float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                if (isCornerRounded(CORNERS[i])) {
                    radii[2*i] = cornerRadius;
                    radii[2*i + 1] = cornerRadius;
                }
            }
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        }
    }
}
