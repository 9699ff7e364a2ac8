/*
 * Moves and zooms the picture through one matrix in MATRIX scale type. fitImage centre-crops the
 * picture when a drawable or size arrives. Touches rebuild the matrix from a copy saved at gesture
 * start: one finger translates it, and two fingers scale it, and may rotate it, about their
 * midpoint. On lift, revert() may rescale the picture and shift it back over the view. matrixReady
 * makes fitImage run once per new drawable or size, so the user's edits are not reset;
 * getCroppedBitmap draws through the same matrix.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture can be moved with one finger and zoomed (and, when allowed, turned)
 * with two. With the revert options on, a picture zoomed below the view or moved off it springs
 * back when the fingers lift. {@link #getCroppedBitmap()} returns what the view shows.
 */
public class TakePicImageView extends AppCompatImageView {
    /**
     * The matrix the view shows; every edit ends with setImageMatrix, so the view picks up the new
     * value.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken at gesture start. Each move applies the total change to it instead of piling
     * up small steps.
     */
    private final Matrix startMatrix = new Matrix();
    private boolean canRotate = true;
    private boolean scaleRevert;
    private boolean translateRevert;
    /**
     * Cleared when the drawable or size changes, so fitImage computes the starting position again.
     */
    private boolean matrixReady;
    private float downX, downY;
    private float startDistance, startAngle, midX, midY;
    private int mode; // 0 none, 1 drag, 2 zoom

    public TakePicImageView(Context context) {
        this(context, null);
    }

    public TakePicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    public void setOpenCanRotate(boolean canRotate) {
        this.canRotate = canRotate;
    }

    public void setOpenScaleRevert(boolean scaleRevert) {
        this.scaleRevert = scaleRevert;
    }

    public void setOpenTranslateRevert(boolean translateRevert) {
        this.translateRevert = translateRevert;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If the view has no size yet, fitImage returns, and onSizeChanged places the picture
        // later.
        matrixReady = false;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrixReady = false;
        fitImage();
    }

    /** Centre-crops the picture into the view, the starting position. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (matrixReady || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio makes the picture cover the whole view. A 1000×500 picture in a 400×400
        // view scales by 0.8 to 800×400, then shifts −200 horizontally.
        float scale = Math.max(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
        matrixReady = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture, the view behaves as a plain ImageView.
        if (getDrawable() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                downX = event.getX();
                downY = event.getY();
                startMatrix.set(imageMatrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch state comes from pointers 0 and 1; any further fingers are ignored.
                if (event.getPointerCount() >= 2) {
                    mode = 2;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    // A new snapshot, so the pinch starts from whatever the drag had done.
                    startMatrix.set(imageMatrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    imageMatrix.set(startMatrix);
                    // The offset is the total distance from the down point, applied to the
                    // snapshot.
                    imageMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    setImageMatrix(imageMatrix);
                } else if (mode == 2 && event.getPointerCount() >= 2 && startDistance > 10f) {
                    imageMatrix.set(startMatrix);
                    float scale = distance(event) / startDistance;
                    // Pivots on the midpoint fixed at pointer-down. Fingers moving from 100 to 150
                    // pixels apart give scale 1.5.
                    imageMatrix.postScale(scale, scale, midX, midY);
                    if (canRotate) {
                        // Turns by the change in degrees between the two-finger line now and at
                        // pointer-down.
                        imageMatrix.postRotate(angle(event) - startAngle, midX, midY);
                    }
                    setImageMatrix(imageMatrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture; moves do nothing until the next
                // down.
                mode = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                // The spring-back runs only when the last finger lifts or the gesture is
                // cancelled.
                revert();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Puts the picture back over the whole view when the revert options ask for it. */
    private void revert() {
        Drawable d = getDrawable();
        if (d == null) return;
        // The picture's bounds mapped through the matrix. After a rotation, this is the bounding
        // box of the turned picture.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        // If either side is smaller than the view, the picture is scaled about its centre by the
        // larger ratio, and the bounds are mapped again. Bounds of 200×300 in a 400×400 view scale
        // by max(2, 1.33) = 2.
        if (scaleRevert && (rect.width() < getWidth() || rect.height() < getHeight())) {
            float scale = Math.max(getWidth() / rect.width(), getHeight() / rect.height());
            imageMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(rect);
        }
        if (translateRevert) {
            float dx = 0, dy = 0;
            // A picture at least as wide as the view has a gap on one side closed by moving that
            // edge to the view edge: a left edge at 30 gives dx −30. A narrower picture is centred
            // instead. The vertical case below works the same way.
            if (rect.width() >= getWidth()) {
                if (rect.left > 0) dx = -rect.left;
                else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            } else {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            }
            if (rect.height() >= getHeight()) {
                if (rect.top > 0) dy = -rect.top;
                else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            } else {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            }
            imageMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * The part of the picture inside the view, as the view shows it, or null before it has a
     * picture and a size.
     */
    public Bitmap getCroppedBitmap() {
        Drawable d = getDrawable();
        if (d == null || getWidth() <= 0 || getHeight() <= 0) return null;
        // A bitmap the size of the view. The drawable is drawn through the same matrix as on
        // screen, so anything outside the view is cut off.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(imageMatrix);
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Distance between the first two pointers.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        // atan2 of the pointer-0-minus-pointer-1 vector, in degrees from −180 to 180. Only
        // differences between two readings are used.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
