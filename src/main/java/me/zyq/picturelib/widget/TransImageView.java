/*
 * Shows an image under one Matrix that fitImage resets to the centred base fit whenever the bitmap
 * or the view size changes. Touch events feed a ScaleGestureDetector, which scales about the pinch
 * focus up to a cap, and then pan the matrix by how far the fingers' average position moved.
 * mMatrix is the only transform state, and clip renders the view as it is currently transformed
 * into a new bitmap.
 */
package me.zyq.picturelib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片控件。图片先按控件大小居中完整显示（基准比例），
 * 最多放大到基准比例的 maxScaleFactor 倍；开启回弹后，松手时小于基准比例会恢复基准显示。
 */
public class TransImageView extends ImageView {

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Fit scale set by fitImage; both the zoom cap and the revert check are relative to it.
     */
    private float mBaseScale = 1f;
    private float mMaxScaleFactor = 3f;
    private boolean mOpenScaleRevert = false;
    private float mLastX, mLastY;
    private int mLastPointerCount;

    public TransImageView(Context context) {
        this(context, null);
    }

    public TransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw through setImageMatrix, which every transform
        // below relies on.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                float factor = detector.getScaleFactor();
                float max = mBaseScale * mMaxScaleFactor;
                if (current * factor > max) {
                    // Clamps so the new scale lands exactly on the cap: with base 0.5 and factor
                    // cap 3 the max is 1.5, so at current 1.2 a pinch factor of 1.5 becomes 1.25.
                    factor = max / current;
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        mMaxScaleFactor = maxScaleFactor;
    }

    public void setOpenScaleRevert(boolean openScaleRevert) {
        mOpenScaleRevert = openScaleRevert;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each new bitmap is refitted, which discards any zoom or pan.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Base display: the whole image, centred, as large as the view allows.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // Before layout the size is 0, and some drawables report -1 for their intrinsic size;
        // fitting then would divide by zero, so it waits for onSizeChanged.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio lets both sides fit: a 2000x1000 image in a 1000x1000 view gives 0.5,
        // drawn 1000x500 and shifted down 250.
        mBaseScale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - dw * mBaseScale) / 2f, (getHeight() - dh * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private float getCurrentScale() {
        mMatrix.getValues(mValues);
        // Only uniform postScale and postTranslate are applied, so MSCALE_X is the scale for both
        // axes.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers, so a change of finger count restarts it.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                setImageMatrix(mMatrix);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next gesture's first event reset the drag anchor.
                mLastPointerCount = 0;
                // Only a scale below the base reverts; a zoomed-in image keeps its scale and
                // position.
                if (mOpenScaleRevert && getCurrentScale() < mBaseScale) {
                    fitImage();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The part of the view at (x, y) of size w x h, as shown (the image under its current scale and
     * position), in a new bitmap.
     */
    public Bitmap clip(int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by -x, -y puts the view's point (x, y) at the bitmap's origin.
        canvas.translate(-x, -y);
        draw(canvas);
        return bitmap;
    }
}
