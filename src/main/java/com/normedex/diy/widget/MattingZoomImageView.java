/*
 * Displays a bitmap under a pan-and-zoom matrix and lets the user mark regions on it: one finger
 * draws a closed lasso, a scribble stroke or an eraser stroke depending on the paint mode, two
 * fingers pan and pinch, and a double tap animates between the fit scale and four times it. Each
 * finished stroke is stored in bitmap coordinates in a history list whose cursor drives undo and
 * redo. Every frame replays the applied strokes into a track layer, so marked areas show clear
 * while the rest is covered by a translucent shade. When a gesture that moved the image ends, an
 * animator either recenters it at the fit scale or clamps the zoom and pulls its edges back into
 * view. extractMatting masks the image with the strokes at the initial matrix, then a background
 * thread finds the opaque bounds with OpenCV and hands a cropped, bordered bitmap to the listener.
 */
package com.normedex.diy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.imgproc.Imgproc;

/**
 * Registers itself as its own OnTouchListener in the constructor, so every gesture reaches the
 * view through onTouch rather than onTouchEvent.
 */
public class MattingZoomImageView extends View implements View.OnTouchListener {

    /**
     * control Zoom mode
     */
    private static final int MODE_DOUBLE_FINGER = 1;
    /**
     * mCurMode starts at -1 and is set to one of these two values on the first move that passes
     * the movement threshold; it then holds for the rest of the gesture until ACTION_UP resets it
     * to -1.
     */
    private static final int MODE_SINGLE_FINGER = 2;

    /**
     * Duration in milliseconds shared by the double-tap, fit and recenter animators.
     */
    private static final int ANIMATOR_DURATION = 200;

    /**
     * True during a pinch move and while any animator runs; the double-tap handler ignores taps
     * while it is set.
     */
    private boolean isScaling;
    /**
     * Set only by the animators; while true, onTouch drops every gesture, so a running animation
     * cannot be disturbed by new touches.
     */
    private boolean isAutoScaling;

    private GestureDetector mDoubleTapGestureDetector;

    // zoom mode
    private int mCurMode = -1;

    // zooom setting
    private float mLastSpacing;
    /**
     * Zoom factor tracked beside mMatrix; its starting value is the fit scale from
     * initScaleMatrix.
     */
    private float mCurScale;
    /**
     * Scale at the previous frame; each step posts only the ratio mCurScale / mLastScale, for
     * example 2.5 / 2.0 gives a postScale of 1.25.
     */
    private float mLastScale;
    /**
     * Four times the fit scale; the double tap zooms to it and animateFitToView shrinks back to it
     * after an over-zoomed pinch.
     */
    private float mMaxScale;
    /**
     * Scale when the second finger went down; pinch scale is this value times the ratio of current
     * to starting finger spacing.
     */
    private float mBeforeScale;
    /**
     * Maps bitmap pixels to view pixels; only scales and translations are posted to it.
     */
    private Matrix mMatrix;
    /**
     * Copy of the fit-and-center matrix; extractMatting draws with it so the cut-out does not
     * depend on the current zoom or pan.
     */
    private Matrix mInitMatrix;
    private float mInitScale;
    /**
     * Bitmap bounds on screen under the initial matrix; animateToCenter moves the image center
     * back to its center.
     */
    private RectF mInitRectF;
    /**
     * Set when a third pointer appears, so the next two-finger move re-baselines spacing and
     * midpoint before scaling.
     */
    private boolean mResetPointerDown;
    /**
     * Centroid of the pointers at the latest two-finger move; animateFitToView also uses it as its
     * scale pivot.
     */
    private PointF mMidPoint = new PointF();
    private PointF mLastMidPoint = new PointF();

    /**
     * Previous single-finger view position; handlePaintAction uses it as the control point for
     * smoothing.
     */
    private final PointF mLastPoint = new PointF();
    /**
     * Touch-down position, used to let a stroke through once it has moved 30 pixels in total even
     * when single steps are tiny.
     */
    private final PointF mDownPoint = new PointF();
    /**
     * Bitmap bounds at touch-down; ACTION_UP compares against it to decide whether the matrix
     * needs settling.
     */
    private RectF mDownRectF;

    /**
     * Source image; every layer bitmap is allocated at its size, not the view's size.
     */
    private Bitmap mTargetBitmap;
    /**
     * View-sized masked image built by extractMatting and consumed by the crop thread.
     */
    private Bitmap mCutoutBitmap;

    private ValueAnimator mAutoFitValueAnimator;
    private ValueAnimator mAutoCenterValueAnimator;
    private ValueAnimator mDoubleTapAnimator;

    /**
     * View-sized bitmap that drawLayers composes into each frame before onDraw blits it.
     */
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;
    private Paint mBitmapPaint;
    private Paint mTrackPaint;
    /**
     * Paints the dashed white outline of a lasso still being drawn, in view coordinates.
     */
    private Paint mMattingPaint;
    /**
     * One of the PaintMode values; it decides how handlePaintAction finishes a path and how
     * drawLayers shows a stroke in progress.
     */
    private int mCurPaintMode = PaintMode.MATTING;
    /**
     * Width in view pixels; it is divided by mCurScale when a stroke is stored, so 20 at scale 2
     * becomes 10 bitmap pixels.
     */
    private float mTrackStrokeSize = 20.0f;
    /**
     * Stored with lasso records, which are drawn with FILL style, so this width does not change
     * how they look.
     */
    private final int mMattingStrokeSize = 4;

    /**
     * When false, onTouch consumes every event and does nothing with it.
     */
    private boolean mIsRespondingTouchEvents = true;
    /**
     * When true, settleMatrix returns at once and the image stays where the gesture left it.
     */
    private boolean mIsPauseAction;

    /**
     * Dash pattern for the lasso outline: 15 pixels drawn, then 10 skipped.
     */
    private final float [] mDashLineSize = new float[]{15, 10};
    /**
     * Translucent black laid over the parts of the image not marked by any stroke.
     */
    private final int mShadeColor = 0x50000000;

    /**
     * Bitmap-sized layer filled with mShadeColor; drawLayers cuts the marked areas out of it every
     * frame.
     */
    private Bitmap mShadeLayerBitmap;
    /**
     * Bitmap-sized layer that accumulates the applied stroke records; it is not cleared per frame.
     */
    private Bitmap mTrackLayerBitmap;
    /**
     * Per-frame scratch layer holding the track layer with the shade cut around it.
     */
    private Bitmap mTrackCacheBitmap;
    /**
     * Per-frame scratch layer holding the source image with the shaded track composite on top.
     */
    private Bitmap mCacheBitmap;

    /**
     * SRC_OUT keeps source pixels only where the destination is transparent.
     */
    private final Xfermode mSrcOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    /**
     * DST_OUT removes destination pixels wherever the source is drawn, which is how eraser strokes
     * take marks away.
     */
    private final Xfermode mDstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private Canvas mTrackLayerCanvas;
    private Canvas mTrackCacheCanvas;
    private Canvas mCacheCanvas;

    /**
     * Stroke in progress in bitmap coordinates; this is the copy that gets stored in the history.
     */
    private final Path mMattingOnceCanvasPath = new Path();
    /**
     * Same stroke in view coordinates, used for the dashed outline and for the visibility and size
     * test on release.
     */
    private final Path mMattingOncePath = new Path();
    /**
     * Finished strokes in bitmap coordinates, oldest first; entries from index mCurDrawingPathSize
     * on are undone and can be redone.
     */
    private List<PathEntity> mMattingPathRecords = new ArrayList<>();
    /**
     * Number of records currently applied; undo and redo move it, and adding a stroke drops every
     * record past it first.
     */
    private int mCurDrawingPathSize;

    private MattingZoomImageView.CropBitmapThread mCropBitmapThread;
    /**
     * Listener captured by each crop thread when the thread is created.
     */
    private MattingZoomImageView.CropBitmapListener mCropBitmapListener;

    /**
     * Code-only constructor; delegates to the attribute constructor with no attributes.
     */
    public MattingZoomImageView(Context context) {
        this(context, null);
    }

    /**
     * Inflation constructor; delegates with a default style attribute of 0.
     */
    public MattingZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Creates the matrix, paints and gesture detector; layers wait until both a bitmap and a view
     * size exist.
     */
    public MattingZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMatrix = new Matrix();
        initTrackPaint();
        initBitmapPaint();
        initMattingPaint();
        setOnTouchListener(this);
        initGestureDetector(context);
    }

    /**
     * Only the shared options are set here; style, width and transfer mode are reset before each
     * record is drawn.
     */
    private void initTrackPaint() {
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeJoin(Paint.Join.ROUND);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Filtering and dithering smooth the source and layers when the matrix scales them.
     */
    private void initBitmapPaint() {
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setDither(true);
        mBitmapPaint.setFilterBitmap(true);
    }

    /**
     * ComposePathEffect applies its inner effect first, so corners are rounded with a radius of 50
     * and the rounded outline is then dashed.
     */
    private void initMattingPaint() {
        mMattingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMattingPaint.setStyle(Paint.Style.STROKE);
        mMattingPaint.setColor(Color.WHITE);
        mMattingPaint.setStrokeWidth(mMattingStrokeSize);
        DashPathEffect dashPathEffect = new DashPathEffect(mDashLineSize, 0);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(50);
        ComposePathEffect composePathEffect = new ComposePathEffect(dashPathEffect, cornerPathEffect);
        mMattingPaint.setPathEffect(composePathEffect);
    }

    /**
     * A double tap zooms about the tap point unless a pinch or animation is in progress; returning
     * true makes onTouch stop on that event.
     */
    private void initGestureDetector(Context context) {
        mDoubleTapGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isScaling && !isAutoScaling) {
                    float x = e.getX();
                    float y = e.getY();
                    animateDoubleTapZoom(x, y);
                }
                return true;
            }
        });
    }

    /**
     * Distance test with a 0.1-pixel threshold; an offset of (0.05, 0.05) has length about 0.07
     * and does not count as movement.
     */
    private boolean isMovedEnough(float offsetX, float offsetY) {
        return Math.sqrt(offsetX * offsetX + offsetY * offsetY) > 0.1f;
    }

    /**
     * Sized to the view; onSizeChanged calls it, so it is only built once the view has a size.
     */
    private void initBufferBitmap() {
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    /**
     * Every branch ends with the smaller of viewWidth / bitmapWidth and viewHeight / bitmapHeight,
     * so the whole bitmap fits and small bitmaps are enlarged; for a 1080x1920 view and a 540x480
     * bitmap, scale is min(2, 4) = 2, the image is drawn 1080x960 at offset (0, 480), and
     * mMaxScale becomes 8.
     */
    private void initScaleMatrix() {
        if (mTargetBitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale;
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            int bitmapWidth = mTargetBitmap.getWidth();
            int bitmapHeight = mTargetBitmap.getHeight();
            if (bitmapWidth > getWidth() && bitmapHeight < getHeight()) {
                scaleX = (getWidth() * 1.0f) / bitmapWidth;
            }
            if (bitmapWidth < getWidth() && bitmapHeight > getHeight()) {
                scaleY = (getHeight() * 1.0f) / bitmapHeight;
            }
            if ((bitmapWidth <= getWidth() && bitmapHeight <= getHeight())
                    || (bitmapWidth >= getWidth() && bitmapHeight >= getHeight())) {
                scaleX = (getWidth() * 1.0f) / bitmapWidth;
                scaleY = (getHeight() * 1.0f) / bitmapHeight;
                scale = Math.min(scaleX, scaleY);
            } else {
                scale = scaleX > scaleY ? scaleY : scaleX;
            }
            float xOffset = getWidth() * 0.5f - bitmapWidth * scale * 0.5f;
            float yOffset = getHeight() * 0.5f - bitmapHeight * scale * 0.5f;
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(xOffset, yOffset);
            // The fit state is saved in mInitMatrix, mInitScale and mInitRectF, which the recenter
            // animation and extractMatting read later.
            mInitMatrix = new Matrix(mMatrix);
            mInitScale = scale;
            mInitRectF = getMatrixRectF();
            mCurScale = scale;
            mLastScale = scale;
            mMaxScale = scale * 4;
        }
    }

    /**
     * drawLayers replays records onto this layer without clearing it, so undo, redo and clear call
     * this again to start from an empty layer holding only the records still applied.
     */
    private void initTrackLayer() {
        mTrackLayerBitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mTrackLayerCanvas = new Canvas(mTrackLayerBitmap);
    }

    private void initTrackCacheLayer() {
        mTrackCacheBitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mTrackCacheCanvas = new Canvas(mTrackCacheBitmap);
    }

    private void initShadeLayer() {
        mShadeLayerBitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The overlay is erased to mShadeColor once at creation; later clears must restore it.
        mShadeLayerBitmap.eraseColor(mShadeColor);
    }

    /**
     * Scratch layer wiped at the start of each drawLayers pass.
     */
    private void initCacheBitmap() {
        mCacheBitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
    }

    /**
     * Tests whether the view-coordinate path's bounds touch the bitmap's current on-screen
     * rectangle; quickReject returns true when they do not intersect, so strokes drawn entirely
     * off the image are dropped.
     */
    private boolean isPathVisible(Path path) {
        Rect rect = new Rect();
        getMatrixRectF().round(rect);
        Region region = new Region(rect);

        Path newPath = new Path(path);
        Rect clipRect = new Rect();
        RectF clipRectF = new RectF();
        newPath.computeBounds(clipRectF, true);
        clipRectF.round(clipRect);
        return !region.quickReject(clipRect);
    }

    /**
     * Converts a view length to bitmap pixels at the current zoom: 20 at scale 2.5 gives 8.
     */
    private float toBitmapLength(float length) {
        return length / mCurScale;
    }

    /**
     * Maps a screen coordinate to the corresponding location on the original bitmap.
     *
     * @param screenX X-coordinate of the point on the screen.
     * @param screenY Y-coordinate of the point on the screen.
     * @return The location on the bitmap or null if the mapping cannot be done.
     */
    private PointF mapToBitmapPoint(float screenX, float screenY) {
        if (mMatrix == null) {
            return null;
        }
        float[] dst = new float[2];
        float[] src = new float[]{screenX, screenY};
        Matrix matrix = new Matrix();
        // The inverse matrix takes a view point back into bitmap space, which is the space stroke
        // records are stored in.
        mMatrix.invert(matrix);
        matrix.mapPoints(dst, src);
        return new PointF(dst[0], dst[1]);
    }

    /**
     * Builds the view-space and bitmap-space copies of one stroke in step; an eraser stroke is
     * ignored when there is nothing recorded to erase.
     */
    private void handlePaintAction(float rawX, float rawY, int action) {
        if (mCurPaintMode == PaintMode.ERASE && mMattingPathRecords.isEmpty()) {
            return;
        }
        PointF point = mapToBitmapPoint(rawX, rawY);
        if (point == null) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mMattingOncePath.reset();
                // The view path keeps raw view coordinates while the canvas path gets the same
                // point mapped into the bitmap.
                mMattingOncePath.moveTo(rawX, rawY);
                mMattingOnceCanvasPath.reset();
                //noinspection SuspiciousNameCombination
                mMattingOnceCanvasPath.moveTo(point.x, point.y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move ends the curve at the midpoint between the previous and current touch
                // and uses the previous touch as control point; previous (100,100) and current
                // (110,120) give a curve ending at (105,110).
                float toX = (rawX + mLastPoint.x) / 2.0f;
                float toY = (rawY + mLastPoint.y) / 2.0f;
                PointF fromPoint = mapToBitmapPoint(mLastPoint.x, mLastPoint.y);
                PointF toPoint = mapToBitmapPoint(toX, toY);
                if (fromPoint == null || toPoint == null) {
                    return;
                }
                mMattingOncePath.quadTo(mLastPoint.x, mLastPoint.y, toX, toY);
                mMattingOnceCanvasPath.quadTo(fromPoint.x, fromPoint.y, toPoint.x, toPoint.y);
                break;
            case MotionEvent.ACTION_UP:
                // Only a lasso is closed, so its fill covers the enclosed area; scribble and
                // eraser strokes stay open.
                if (mCurPaintMode == PaintMode.MATTING) {
                    mMattingOncePath.close();
                    mMattingOnceCanvasPath.close();
                }

                RectF rect = new RectF();
                mMattingOncePath.computeBounds(rect, false);
                // A stroke is kept only if its view bounds have positive area and touch the image,
                // so a tap and a perfectly horizontal or vertical line are both discarded.
                if (rect.width() * rect.height() > 0 && isPathVisible(mMattingOncePath)) {
                    // When some records are undone, the history is cut back to the cursor so the
                    // new stroke replaces them and redo is no longer possible.
                    if (mMattingPathRecords.size() > 0 && mCurDrawingPathSize != mMattingPathRecords.size()) {
                        mMattingPathRecords = mMattingPathRecords.subList(0, mCurDrawingPathSize);
                    }
                    if (mCurPaintMode == PaintMode.MATTING) {
                        mMattingPathRecords.add(new PathEntity(new Path(mMattingOnceCanvasPath), mMattingStrokeSize, mCurPaintMode));
                    } else {
                        // Scribble and eraser widths are frozen in bitmap pixels at the zoom in
                        // use when the stroke ends.
                        mMattingPathRecords.add(new PathEntity(new Path(mMattingOnceCanvasPath), toBitmapLength(mTrackStrokeSize), mCurPaintMode));
                    }
                    mCurDrawingPathSize = mMattingPathRecords.size();
                }
                // Both in-progress paths are emptied whether or not the stroke was kept, which
                // also removes the dashed outline.
                mMattingOnceCanvasPath.reset();
                mMattingOncePath.reset();
                break;
        }
        invalidate();
    }

    /**
     * On-screen bounds of the bitmap under mMatrix; an empty rectangle at the origin when no
     * bitmap is set.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = mMatrix;
        RectF rectF = new RectF();
        Bitmap bitmap = mTargetBitmap;
        if (bitmap != null) {
            rectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * Distance between the first and last pointer; with two fingers this is simply their spacing.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(event.getPointerCount() - 1);
        float y = event.getY(0) - event.getY(event.getPointerCount() - 1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Entry 0 of the matrix values is the x scale, which equals the zoom since only uniform scales
     * and translations are posted.
     */
    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[0];
    }

    /**
     * Average of all pointer positions.
     */
    private PointF calcMidPoint(MotionEvent event) {
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / event.getPointerCount();
        y = y / event.getPointerCount();
        return new PointF(x, y);
    }

    /**
     * Zooms to mMaxScale when below it, otherwise back to mInitScale, always about the tap point.
     */
    private void animateDoubleTapZoom(final float focusX, final float focusY) {
        // A running animation is left alone so repeated taps do not stack; a finished one is
        // discarded because it captured old values.
        if (mDoubleTapAnimator != null) {
            if (mDoubleTapAnimator.isRunning()) {
                return;
            } else {
                mDoubleTapAnimator.removeAllUpdateListeners();
                mDoubleTapAnimator = null;
            }
        }
        final float scale;
        if (mCurScale < mMaxScale) {
            scale = mMaxScale;
        } else {
            scale = mInitScale;
        }

        final PointF scalePoint = new PointF(focusX, focusY);
        final PointF lastScalePoint = new PointF(focusX, focusY);
        final float originalScale = mCurScale;
        final float deltaScale = scale - originalScale;
        mLastScale = originalScale;
        RectF endRectF = new RectF();
        // The end state is computed on a copy of the matrix first, so the edge correction below
        // can be known before anything moves.
        Matrix endMatrix = new Matrix(mMatrix);

        float ss = scale / mCurScale;
        endMatrix.postScale(ss, ss, focusX, focusY);

        Bitmap bitmap = mTargetBitmap;
        if (bitmap != null) {
            endRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            endMatrix.mapRect(endRectF);
        }

        float deltaX = 0;
        float deltaY = 0;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // When narrower than the view, the image is centered; otherwise a gap at either edge is
        // closed. For a 1080-wide view and an end rectangle from 100 to 900, deltaX = (1080 - 900
        // - 100) / 2 = 40, leaving 140 pixels on each side.
        if (endRectF.width() < viewWidth) {
            if (endRectF.left > 0 && endRectF.right < viewWidth) {
                deltaX = (viewWidth - endRectF.right - endRectF.left) / 2;
            } else if (endRectF.left <= 0 && endRectF.right < viewWidth) {
                deltaX = (viewWidth - endRectF.width()) / 2 - endRectF.left;
            } else {
                deltaX = -((viewWidth - endRectF.width()) / 2 + (endRectF.right - viewWidth));
            }
        } else {
            if (endRectF.left > 0) {
                deltaX = -endRectF.left;
            }
            if (endRectF.right < viewWidth) {
                deltaX = viewWidth - endRectF.right;
            }
        }
        if (endRectF.height() < viewHeight) {
            if (endRectF.top > 0 && endRectF.bottom < viewHeight) {
                deltaY = (viewHeight - endRectF.bottom - endRectF.top) / 2;
            } else if (endRectF.top <= 0 && endRectF.bottom < viewHeight) {
                deltaY = (viewHeight - endRectF.height()) / 2 - endRectF.top;
            } else {
                deltaY = -((viewHeight - endRectF.height()) / 2 + (endRectF.bottom - viewHeight));
            }
        } else {
            if (endRectF.top > 0) {
                deltaY = -endRectF.top;
            }
            if (endRectF.bottom < viewHeight) {
                deltaY = viewHeight - endRectF.bottom;
            }
        }
        final float originalDX = deltaX;
        final float originalDY = deltaY;

        mDoubleTapAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mDoubleTapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the pivot by the current share of the correction, translates by
                // the change since the last frame, and then scales by the ratio of new to previous
                // scale about the moved pivot.
                float value = (Float) animation.getAnimatedValue();
                scalePoint.x = focusX + originalDX * value;
                scalePoint.y = focusY + originalDY * value;

                float deltaX = scalePoint.x - lastScalePoint.x;
                float deltaY = scalePoint.y - lastScalePoint.y;

                Matrix matrix = mMatrix;

                matrix.postTranslate(deltaX, deltaY);
                lastScalePoint.set(scalePoint.x, scalePoint.y);

                // Scale is interpolated linearly: from 2 to 8, a fraction of 0.5 gives 5, and if
                // the previous frame was at 4 the posted ratio is 1.25.
                mCurScale = originalScale + deltaScale * value;
                float ss = mCurScale / mLastScale;
                matrix.postScale(ss, ss, scalePoint.x, scalePoint.y);
                mLastScale = mCurScale;
                invalidate();
            }
        });
        mDoubleTapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // isAutoScaling blocks touch handling until the animation ends or is cancelled.
                isScaling = true;
                isAutoScaling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isScaling = false;
                isAutoScaling = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isScaling = false;
                isAutoScaling = false;
            }
        });
        mDoubleTapAnimator.setDuration(ANIMATOR_DURATION);
        mDoubleTapAnimator.start();
    }

    /**
     * Clamps an over-zoomed image back to mMaxScale about the last pinch midpoint and shifts it so
     * no gap shows at the view edges.
     */
    private void animateFitToView() {
        if (mAutoFitValueAnimator != null) {
            if (mAutoFitValueAnimator.isRunning()) {
                return;
            } else {
                mAutoFitValueAnimator.removeAllUpdateListeners();
                mAutoFitValueAnimator = null;
            }
        }
        final float endScale = mMaxScale;
        final float deltaScale = endScale - mCurScale;
        final float originalScale = mCurScale;
        mLastScale = originalScale;
        RectF matrixRectF = getMatrixRectF();
        RectF endRectF = new RectF(matrixRectF);
        // Only a scale above the maximum gives a negative delta and a scaled end rectangle;
        // otherwise the end rectangle is the current one and only translation is animated.
        if (deltaScale < 0) {
            Matrix endMatrix = new Matrix(mMatrix);
            float ss = endScale / mCurScale;
            endMatrix.postScale(ss, ss, mMidPoint.x, mMidPoint.y);

            endRectF.set(0, 0, 0, 0);
            Bitmap bitmap = mTargetBitmap;
            if (bitmap != null) {
                endRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                endMatrix.mapRect(endRectF);
            }
        }
        // Same centering and edge-gap rule as the double-tap zoom, applied to the end rectangle.
        float deltaX = 0;
        float deltaY = 0;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (endRectF.width() < viewWidth) {
            if (endRectF.left > 0 && endRectF.right < viewWidth) {
                deltaX = (viewWidth - endRectF.right - endRectF.left) / 2;
            } else if (endRectF.left <= 0 && endRectF.right < viewWidth) {
                deltaX = (viewWidth - endRectF.width()) / 2 - endRectF.left;
            } else {
                deltaX = -((viewWidth - endRectF.width()) / 2 + (endRectF.right - viewWidth));
            }
        } else {
            if (endRectF.left > 0) {
                deltaX = -endRectF.left;
            }
            if (endRectF.right < viewWidth) {
                deltaX = viewWidth - endRectF.right;
            }
        }
        if (endRectF.height() < viewHeight) {
            if (endRectF.top > 0 && endRectF.bottom < viewHeight) {
                deltaY = (viewHeight - endRectF.bottom - endRectF.top) / 2;
            } else if (endRectF.top <= 0 && endRectF.bottom < viewHeight) {
                deltaY = (viewHeight - endRectF.height()) / 2 - endRectF.top;
            } else {
                deltaY = -((viewHeight - endRectF.height()) / 2 + (endRectF.bottom - viewHeight));
            }
        } else {
            if (endRectF.top > 0) {
                deltaY = -endRectF.top;
            }
            if (endRectF.bottom < viewHeight) {
                deltaY = viewHeight - endRectF.bottom;
            }
        }
        final float finalDx = deltaX;
        final float finalDy = deltaY;

        final PointF lastXy = new PointF();
        mAutoFitValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAutoFitValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Translation is applied as the difference from the amount applied so far, so the
                // total after the last frame equals the full correction.
                float deltaX = finalDx * value - lastXy.x;
                float deltaY = finalDy * value - lastXy.y;
                mMatrix.postTranslate(deltaX, deltaY);
                lastXy.set(finalDx * value, finalDy * value);
                if (deltaScale < 0) {
                    mCurScale = originalScale + deltaScale * value;
                    float ss = mCurScale / mLastScale;
                    // The pivot is moved along with the image so scaling keeps the same content
                    // point fixed.
                    mMidPoint.set(mMidPoint.x + deltaX, mMidPoint.y + deltaY);
                    mMatrix.postScale(ss, ss, mMidPoint.x, mMidPoint.y);
                    mLastScale = mCurScale;
                }
                invalidate();
            }
        });
        mAutoFitValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                isScaling = true;
                isAutoScaling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                isScaling = false;
                isAutoScaling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isScaling = false;
                isAutoScaling = false;
            }
        });
        mAutoFitValueAnimator.setDuration(ANIMATOR_DURATION);
        mAutoFitValueAnimator.start();
    }

    /**
     * Brings the image back to the fit scale with its center on the fit center, used when the zoom
     * ended at or below the fit scale.
     */
    private void animateToCenter() {
        if (mAutoCenterValueAnimator != null) {
            if (mAutoCenterValueAnimator.isRunning()) {
                return;
            } else {
                mAutoCenterValueAnimator.removeAllUpdateListeners();
                mAutoCenterValueAnimator = null;
            }
        }
        RectF matrixRectF = getMatrixRectF();
        final float deltaScale = mInitScale - mCurScale;
        // The center offset is measured once at the start; matrixRectF is not read again, so each
        // frame's target is the starting center plus the share of that offset.
        final float deltaX = mInitRectF.centerX() - matrixRectF.centerX();
        final float deltaY = mInitRectF.centerY() - matrixRectF.centerY();
        final float originalScale = mCurScale;
        this.mLastScale = originalScale;
        final PointF curCenter = new PointF(matrixRectF.centerX(), matrixRectF.centerY());
        final PointF lastCenter = new PointF();
        lastCenter.set(curCenter);
        this.mAutoCenterValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.mAutoCenterValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                mCurScale = originalScale + deltaScale * value;
                float scale = mCurScale / mLastScale;
                mLastScale = mCurScale;
                curCenter.set(matrixRectF.centerX() + deltaX * value, matrixRectF.centerY() + deltaY * value);

                float dx = curCenter.x - lastCenter.x;
                float dy = curCenter.y - lastCenter.y;
                lastCenter.set(curCenter);
                // Scaling about the new center after moving to it keeps that center fixed, so the
                // last frame lands exactly on the fit center.
                mMatrix.postTranslate(dx, dy);
                mMatrix.postScale(scale, scale, curCenter.x, curCenter.y);
                invalidate();
            }
        });
        this.mAutoCenterValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                isScaling = true;
                isAutoScaling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                isScaling = false;
                isAutoScaling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isScaling = false;
                isAutoScaling = false;
            }
        });
        this.mAutoCenterValueAnimator.setDuration(ANIMATOR_DURATION);
        this.mAutoCenterValueAnimator.start();
    }

    /**
     * Picks the settle animation from the zoom: at or below the fit scale, for example after
     * pinching to 0.8 times it, the image recenters; above it, the fit-to-view clamp runs.
     */
    private void settleMatrix() {
        if (mIsPauseAction) {
            return;
        }
        if (mCurScale <= mInitScale) {
            animateToCenter();
        } else {
            animateFitToView();
        }
    }

    /**
     * Baselines a pinch: stores midpoint, spacing and scale so later moves scale relative to this
     * moment, then reports the first finger to the listener.
     */
    private void setActionPointerDown(MotionEvent event) {
        mLastMidPoint = calcMidPoint(event);
        mLastSpacing = getFingerSpacing(event);
        mFirstFingerPoint.set(event.getX(0), event.getY(0));
        mLastScale = mCurScale;
        mBeforeScale = mLastScale;
        if (mGestureEventListener != null) {
            mGestureEventListener.onPointerDown((int) mFirstFingerPoint.x, (int) mFirstFingerPoint.y);
        }
    }

    /**
     * True only while at least one record is applied; records that exist but are all undone do not
     * count.
     */
    public boolean hasMattingPaths() {
        return (mMattingPathRecords.size() > 0) && (mCurDrawingPathSize > 0);
    }

    private void startCropBitmap() {
        // Each call gets its own crop thread, holding that call's cut-out and listener.
        mCropBitmapThread = new MattingZoomImageView.CropBitmapThread();
        mCropBitmapThread.start();
    }

    /**
     * Composes one frame into the given canvas: the source goes into the cache layer, applied
     * records are replayed into the track layer, the shade is cut around them, and the result is
     * drawn through mMatrix before the lasso outline is added in view space.
     */
    private void drawLayers(Canvas canvas) {
        // The buffer and both scratch layers are wiped, but the track layer is not, which is why
        // undo rebuilds it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mTrackCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        canvas.save();
        // All layers are bitmap-sized, so the canvas takes mMatrix and they land where the image
        // is on screen.
        canvas.setMatrix(mMatrix);

        //draw background of bitmap
        mCacheCanvas.drawBitmap(mTargetBitmap, 0, 0, mBitmapPaint);


        // Only records below the cursor are drawn; undone ones stay in the list but do not appear.
        for (int i = 0; i < mCurDrawingPathSize; i++) {
            mTrackPaint.setStrokeWidth(mMattingPathRecords.get(i).getStrokeWidth());
            int paintMode = mMattingPathRecords.get(i).getPaintMode();
            switch (paintMode) {
                case PaintMode.MATTING:
                    mTrackPaint.setStyle(Paint.Style.FILL);
                    mTrackPaint.setXfermode(null);
                    break;
                case PaintMode.SCRIBBLE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(null);
                    break;
                case PaintMode.ERASE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(mDstOutXfermode);
                    break;
            }
            mTrackLayerCanvas.drawPath(mMattingPathRecords.get(i).getPath(), mTrackPaint);
        }

        // A scribble or eraser stroke in progress is drawn live into the track layer at the
        // current zoom's width; a lasso in progress is shown only as the dashed outline.
        if (mCurPaintMode != PaintMode.MATTING && !mMattingOnceCanvasPath.isEmpty()) {
            switch (mCurPaintMode) {
                case PaintMode.MATTING:
                    break;
                case PaintMode.SCRIBBLE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(null);
                    break;
                case PaintMode.ERASE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(mDstOutXfermode);
                    break;
            }
            mTrackPaint.setStrokeWidth(toBitmapLength(mTrackStrokeSize));
            mTrackLayerCanvas.drawPath(mMattingOnceCanvasPath, mTrackPaint);
        }

        mTrackCacheCanvas.drawBitmap(mTrackLayerBitmap, 0, 0, mBitmapPaint);

        // SRC_OUT keeps the overlay only where the track layer is transparent, so painted areas
        // come out clear and the rest of the image is covered by mShadeColor.
        mBitmapPaint.setXfermode(mSrcOutXfermode);

        mTrackCacheCanvas.drawBitmap(mShadeLayerBitmap, 0, 0, mBitmapPaint);

        mBitmapPaint.setXfermode(null);
        // The shaded composite goes over the source with the default blend, darkening unmarked
        // areas and leaving marked areas untouched.
        mCacheCanvas.drawBitmap(mTrackCacheBitmap, 0, 0, null);

        canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        canvas.restore();
        // Drawn after restore so the view-coordinate lasso path is not transformed by mMatrix.
        drawMattingOncePath(canvas);
    }

    /**
     * Draws the dashed outline only while a lasso is in progress.
     */
    private void drawMattingOncePath(Canvas canvas) {
        if (!mMattingOncePath.isEmpty() && mCurPaintMode == PaintMode.MATTING) {
            canvas.drawPath(mMattingOncePath, mMattingPaint);
        }
    }

    /**
     * Nothing is drawn until both a bitmap and a view size exist; each frame is composed into
     * mBufferBitmap, which getDrawingBitmap returns.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTargetBitmap != null && mBufferBitmap != null) {
            drawLayers(mBufferCanvas);
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The matrix and layer bitmaps are built here for a bitmap set before the view is sized,
        // and by setBitmap for one set later. The buffer matches the view; the layers match the
        // bitmap.
        initScaleMatrix();
        initBufferBitmap();
        if (mTargetBitmap != null) {
            initShadeLayer();
            initTrackLayer();
            initTrackCacheLayer();
            initCacheBitmap();
        }
    }

    /**
     * Order of handling: disabled touches are swallowed, the double-tap detector gets first pick,
     * more than two pointers are ignored but flagged for re-baselining, and nothing else runs
     * while an animation is in progress.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mIsRespondingTouchEvents) {
            return true;
        }
        if (mDoubleTapGestureDetector.onTouchEvent(event)) {
            return true;
        }
        int pointerCount = event.getPointerCount();
        if (pointerCount > 2) {
            mResetPointerDown = true;
        }

        if (pointerCount <= 2 && !isAutoScaling) {
            // getX() without an index reads the first pointer, so single-finger painting follows
            // that pointer.
            float rawX = event.getX();
            float rawY = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The bounds at touch-down let ACTION_UP skip settling when the gesture did
                    // not move the image.
                    mDownRectF = getMatrixRectF();
                    mLastPoint.set(rawX, rawY);
                    mDownPoint.set(rawX, rawY);
                    // A stroke is started on every touch-down; if the gesture becomes a pinch, the
                    // started path is simply replaced on the next touch-down.
                    handlePaintAction(rawX, rawY, MotionEvent.ACTION_DOWN);
                    if (mGestureEventListener != null) {
                        mGestureEventListener.onTouchDown((int) rawX, (int) rawY);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    setActionPointerDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pointerCount == 2) {
                        if (mResetPointerDown) {
                            setActionPointerDown(event);
                        }

                        // A two-finger move is skipped unless the midpoint moved more than 0.1
                        // pixels since the last applied frame.
                        mMidPoint = calcMidPoint(event);
                        float offsetMidX = mMidPoint.x - mLastMidPoint.x;
                        float offsetMidY = mMidPoint.y - mLastMidPoint.y;
                        if (!isMovedEnough(offsetMidX, offsetMidY)) {
                            return true;
                        }
                    } else {
                        float offsetX = rawX - mLastPoint.x;
                        float offsetY = rawY - mLastPoint.y;

                        float totalOffsetX = rawX - mDownPoint.x;
                        float totalOffsetY = rawY - mDownPoint.y;
                        double totalOffset = Math.sqrt(totalOffsetX * totalOffsetX + totalOffsetY * totalOffsetY);
                        // A single-finger move goes through if this step exceeds 0.1 pixels or the
                        // finger is at least 30 pixels from where it went down; a 0.05-pixel step
                        // at 40 pixels from the start still counts.
                        if (!isMovedEnough(offsetX, offsetY) && totalOffset < 30) {
                            return true;
                        }
                    }

                    // The mode is fixed by the pointer count of the first accepted move, so a
                    // gesture that starts as painting keeps painting even if a second finger
                    // lands.
                    if (mCurMode < 0) {
                        if (pointerCount == 2) {
                            mCurMode = MODE_DOUBLE_FINGER;
                        } else {
                            mCurMode = MODE_SINGLE_FINGER;
                        }
                    }
                    if (mCurMode == MODE_DOUBLE_FINGER) {
                        if (pointerCount == 2) {
                            isScaling = true;
                            float dx = mMidPoint.x - mLastMidPoint.x;
                            float dy = mMidPoint.y - mLastMidPoint.y;
                            mLastMidPoint = mMidPoint;

                            // The image follows the midpoint first; the pinch scale is then
                            // applied about the new midpoint.
                            mMatrix.postTranslate(dx, dy);

                            float spacing = getFingerSpacing(event);

                            // Scale is relative to the pinch start, not the last frame: starting
                            // at 2 with spacing growing from 200 to 300 gives 3, and if the last
                            // frame was 2.5 the posted ratio is 1.2. No limit is applied here;
                            // settling on release corrects it.
                            float speedX = spacing / mLastSpacing;
                            mCurScale = mBeforeScale * speedX;

                            float ss = mCurScale / mLastScale;

                            mMatrix.postScale(ss, ss, mMidPoint.x, mMidPoint.y);
                            mLastScale = mCurScale;
                        }
                        if (mGestureEventListener != null) {
                            // While two fingers are down the listener is told the first finger's
                            // pointer-down position again on every move, not its current position.
                            if (pointerCount == 2) {
                                mGestureEventListener.onPointerDown((int) mFirstFingerPoint.x, (int) mFirstFingerPoint.y);
                            } else {
                                mGestureEventListener.onTouchMove((int) event.getX(0), (int) event.getY(0));
                            }
                        }
                        invalidate();
                    } else {
                        handlePaintAction(rawX, rawY, MotionEvent.ACTION_MOVE);
                        if (mGestureEventListener != null) {
                            mGestureEventListener.onTouchMove((int) rawX, (int) rawY);
                        }
                        mLastPoint.set(rawX, rawY);
                    }
                    break;
                // A painting gesture finishes its stroke; any other gesture settles the matrix if
                // the image moved. A tap that never passed the move threshold leaves the mode at
                // -1 and commits no stroke.
                case MotionEvent.ACTION_UP:
                    isScaling = false;
                    mResetPointerDown = false;
                    if (mCurMode == MODE_SINGLE_FINGER) {
                        handlePaintAction(rawX, rawY, MotionEvent.ACTION_UP);
                    } else {
                        RectF moveRectf = getMatrixRectF();
                        if (!mDownRectF.equals(moveRectf)) {
                            settleMatrix();
                        }
                    }
                    if (mGestureEventListener != null) {
                        mGestureEventListener.onTouchUp();
                    }
                    // Resets the mode so the next gesture picks it again.
                    mCurMode = -1;
                    break;
            }
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mTargetBitmap = bitmap;
        // Once the view is sized, onSizeChanged has already run, so the matrix and layers are
        // rebuilt here for the new bitmap.
        if (mTargetBitmap != null && mBufferBitmap != null) {
            initScaleMatrix();
            initShadeLayer();
            initTrackLayer();
            initTrackCacheLayer();
            initCacheBitmap();
        }
        invalidate();
    }

    /**
     * Also set by extractMatting; the value is captured by the next crop thread when it is
     * created.
     */
    public void setCropBitmapListener(MattingZoomImageView.CropBitmapListener listener) {
        mCropBitmapListener = listener;
    }

    public void setOnGestureEventListener(GestureEventListener listener) {
        mGestureEventListener = listener;
    }

    /**
     * Settling stays off until this is set back to false; the matrix is not corrected when it is
     * re-enabled.
     */
    public void setPauseAction(boolean isPause) {
        mIsPauseAction = isPause;
    }

    /**
     * Takes effect from the next touch-down; a stroke in progress is finished according to the
     * mode in force at release.
     */
    public void setPaintMode(int paintMode) {
        mCurPaintMode = paintMode;
    }
    public void setRespondingTouchEvents(boolean mIsRespondingTouchEvents) {
        this.mIsRespondingTouchEvents = mIsRespondingTouchEvents;
    }

    /**
     * Changes only strokes ended after this call, since stored records keep their own bitmap-space
     * width.
     */
    public void setTrackStrokeSize(int strokeSize) {
        mTrackStrokeSize = strokeSize;
    }

    /**
     * Recycles the bitmap given to setBitmap along with the layers and cut-out, so a caller must
     * not draw that bitmap after the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTargetBitmap != null && !mTargetBitmap.isRecycled()) {
            mTargetBitmap.recycle();
            mTargetBitmap = null;
        }

        if (mCutoutBitmap != null && !mCutoutBitmap.isRecycled()) {
            mCutoutBitmap.recycle();
            mCutoutBitmap = null;
        }

        if (mShadeLayerBitmap != null && !mShadeLayerBitmap.isRecycled()) {
            mShadeLayerBitmap.recycle();
            mShadeLayerBitmap = null;
        }
        if (mTrackLayerBitmap != null && !mTrackLayerBitmap.isRecycled()) {
            mTrackLayerBitmap.recycle();
            mTrackLayerBitmap = null;
        }
        if (mTrackCacheBitmap != null && !mTrackCacheBitmap.isRecycled()) {
            mTrackCacheBitmap.recycle();
            mTrackCacheBitmap = null;
        }
        if (mCacheBitmap != null && !mCacheBitmap.isRecycled()) {
            mCacheBitmap.recycle();
            mCacheBitmap = null;
        }
    }

    /**
     * Redo is possible while the cursor is below the list size: size 3 with cursor 2 allows one
     * more.
     */
    public boolean canRedo() {
        return mMattingPathRecords != null && (mMattingPathRecords.size() != 0) && (mCurDrawingPathSize + 1 <= mMattingPathRecords.size());
    }

    /**
     * Undo is possible while at least one record is applied.
     */
    public boolean canUndo() {
        return mMattingPathRecords != null && (mMattingPathRecords.size() != 0) && (mCurDrawingPathSize - 1 >= 0);
    }

    /**
     * Returns whether another redo remains after this step, not whether this step happened: from
     * size 3 and cursor 2 it advances to 3 and returns false.
     */
    public boolean redo() {
        if (canRedo()) {
            mCurDrawingPathSize = mCurDrawingPathSize + 1;
            initTrackLayer();
            invalidate();
        }
        return canRedo();
    }

    /**
     * Like redo, the result tells whether a further undo is possible after this step.
     */
    public boolean undo() {
        if (canUndo()) {
            mCurDrawingPathSize = mCurDrawingPathSize - 1;
            initTrackLayer();
            invalidate();
        }
        return canUndo();
    }

    /**
     * Returns the live frame buffer, which the next draw overwrites.
     */
    public Bitmap getDrawingBitmap() {
        return mBufferBitmap;
    }

    /**
     * Returns a List.subList view of the applied records, backed by the history list rather than a
     * separate list.
     */
    public List<PathEntity> getMattingPaths() {
        return mMattingPathRecords.subList(0, mCurDrawingPathSize);
    }

    /**
     * Builds a view-sized image at the current zoom showing only the marked parts of the image, or
     * returns null when no record is applied.
     */
    public Bitmap getMattingPreviewBitmap() {
        if (!hasMattingPaths()) {
            return null;
        }
        // The shade is emptied so the view rendered below shows the image without darkening, then
        // refilled at once for normal frames.
        mShadeLayerBitmap.eraseColor(Color.TRANSPARENT);

        Bitmap viewBmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        // Rendering through draw runs onDraw and drawLayers, capturing the image exactly as
        // positioned on screen.
        draw(new Canvas(viewBmp));

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        mShadeLayerBitmap.eraseColor(mShadeColor);
        canvas.save();

        canvas.setMatrix(mMatrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // The track layer is drawn through mMatrix so the marks line up with the rendered view.
        canvas.drawBitmap(mTrackLayerBitmap, 0, 0, paint);

        // With SRC_IN, the view render is kept only where the mask has alpha, cutting out the
        // marked regions.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.restore();

        canvas.drawBitmap(viewBmp, 0, 0, paint);

        final Bitmap resizeBitmap = Bitmap.createBitmap(bitmap);
        if (viewBmp != null && !viewBmp.isRecycled()) {
            viewBmp.recycle();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return resizeBitmap;

    }

    /**
     * No-op on an empty history; otherwise drops every record, including undone ones, and empties
     * the track layer.
     */
    public void clearMattingPaths() {
        if (mMattingPathRecords != null && mMattingPathRecords.size() > 0) {
            mMattingPathRecords.clear();
            initTrackLayer();
            mCurDrawingPathSize = 0;
            invalidate();
        }
    }

    /**
     * With no applied records the listener is called with null at once on the caller's thread;
     * otherwise the masked image is built here and cropped on a background thread that calls the
     * listener from that thread.
     */
    public void extractMatting(MattingZoomImageView.CropBitmapListener listener) {
        setCropBitmapListener(listener);
        if (!hasMattingPaths()) {
            if (listener != null) {
                listener.onCropped(null);
            }
            return;
        }
        Bitmap viewBmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBmp);
        canvas.save();
        // mInitMatrix is used instead of mMatrix, so the result is the same whatever the user's
        // current zoom and pan.
        canvas.setMatrix(mInitMatrix);
        Bitmap pathBitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        pathBitmap.eraseColor(mShadeColor);

        // The records are replayed into this fresh bitmap-sized mask with no matrix, since they
        // are stored in bitmap coordinates.
        Bitmap bitmap = Bitmap.createBitmap(mTargetBitmap.getWidth(), mTargetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas pathCanvas = new Canvas(bitmap);

        //draw background of bitmap
        canvas.drawBitmap(mTargetBitmap, 0, 0, mBitmapPaint);

        int saveLayer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // Same per-mode styling as drawLayers, so lassos fill, scribbles stroke and eraser strokes
        // remove marks from the mask.
        for (int i = 0; i < mCurDrawingPathSize; i++) {
            mTrackPaint.setStrokeWidth(mMattingPathRecords.get(i).getStrokeWidth());
            int paintMode = mMattingPathRecords.get(i).getPaintMode();
            switch (paintMode) {
                case PaintMode.MATTING:
                    mTrackPaint.setStyle(Paint.Style.FILL);
                    mTrackPaint.setXfermode(null);
                    break;
                case PaintMode.SCRIBBLE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(null);
                    break;
                case PaintMode.ERASE:
                    mTrackPaint.setStyle(Paint.Style.STROKE);
                    mTrackPaint.setXfermode(mDstOutXfermode);
                    break;
            }
            pathCanvas.drawPath(mMattingPathRecords.get(i).getPath(), mTrackPaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
        mBitmapPaint.setXfermode(mSrcOutXfermode);
        // The shade is emptied before this SRC_OUT pass and refilled afterwards, so the shared
        // layer keeps its fill for later frames.
        mShadeLayerBitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(mShadeLayerBitmap, 0, 0, mBitmapPaint);
        mBitmapPaint.setXfermode(null);


        canvas.restoreToCount(saveLayer);
        canvas.restore();

        mShadeLayerBitmap.eraseColor(mShadeColor);

        // View-sized, like the initial matrix it is drawn with.
        mCutoutBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cutoutCanvas = new Canvas(mCutoutBitmap);
        cutoutCanvas.save();

        cutoutCanvas.setMatrix(mInitMatrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // The mask goes down through the initial matrix; SRC_IN then keeps the view-space render
        // only where the mask has alpha.
        cutoutCanvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        cutoutCanvas.restore();

        cutoutCanvas.drawBitmap(viewBmp, 0, 0, paint);

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (!pathBitmap.isRecycled()) {
            pathBitmap.recycle();
        }

        if (!viewBmp.isRecycled()) {
            viewBmp.recycle();
        }
        // The crop thread captures mCutoutBitmap and the listener as it is created, so both must
        // be set before this call.
        startCropBitmap();
    }

    /**
     * One history entry: a path in bitmap coordinates, its width in bitmap pixels and the mode
     * that decides its style and blending.
     */
    public static class PathEntity {
        private Path mPath;
        private float mStrokeWidth;
        private int mPaintMode;

        /**
         * Keeps the given Path as is; handlePaintAction passes a fresh copy so later edits to the
         * in-progress path do not reach the record.
         */
        public PathEntity(Path mPath, float mStrokeWidth, int mPaintMode) {
            this.mPath = mPath;
            this.mStrokeWidth = mStrokeWidth;
            this.mPaintMode = mPaintMode;
        }

        public int getPaintMode() {
            return mPaintMode;
        }

        public Path getPath() {
            return mPath;
        }

        public float getStrokeWidth() {
            return mStrokeWidth;
        }

        /**
         * Sets the mode that drawLayers and extractMatting read when replaying this record.
         */
        public void setPaintMode2(int paintMode) {
            mPaintMode = paintMode;
        }

        public void setPath(Path path) {
            mPath = path;
        }

        /**
         * Accepts an int, so the width set here is a whole number of bitmap pixels.
         */
        public void setStrokeWidth(int strokeWidth) {
            mStrokeWidth = strokeWidth;
        }
    }

    /**
     * Values read by the switches in drawLayers and extractMatting; any other value leaves the
     * paint with whatever style and blend the previous record set.
     */
    public static class PaintMode {
        public static final int MATTING = 0;
        public static final int SCRIBBLE = 1;
        public static final int ERASE = 2;
    }

    /**
     * Coordinates are view pixels truncated to int.
     */
    public interface GestureEventListener {
        void onTouchDown(int x, int y);

        void onTouchMove(int x, int y);

        void onTouchUp();

        void onPointerDown(int x, int y);
    }

    /**
     * Runs the OpenCV bound search and crop off the UI thread, so the listener's onCropped is
     * called on this background thread.
     */
    private class CropBitmapThread extends Thread {
        private final Bitmap mCutout = mCutoutBitmap;
        private final MattingZoomImageView.CropBitmapListener mListener = mCropBitmapListener;

        @Override
        public void run() {
            // Without a listener the crop is still done but its result is dropped and the cut-out
            // stays in the view.
            if (mCutout != null) {
                Bitmap cutoutResult = cropToContent(mCutout);
                if (mListener != null) {

                    // The cut-out is recycled only when a listener is set; otherwise it is kept.
                    if (!mCutout.isRecycled()) {
                        mCutout.recycle();
                        mCutoutBitmap = null;
                    }

                    mListener.onCropped(cutoutResult);
                }
            }
        }
    }

    public interface CropBitmapListener {
        void onCropped(Bitmap croppedBitmap);
    }

    /**
     * First pointer position at the last pointer-down; moves do not update it.
     */
    private final PointF mFirstFingerPoint = new PointF();

    private GestureEventListener mGestureEventListener;

    /**
     * 抠图
     *
     * @param bitmap source bitmap
     */
    private Bitmap cropToContent(Bitmap bitmap) {
        // Returns null for a missing bitmap or one with no pixel of nonzero alpha; otherwise the
        // content bounds plus a transparent border.
        if (bitmap == null) {
            return null;
        }
        Rect cropRect = getContentBounds(bitmap);
        if (cropRect == null || cropRect.isEmpty()) {
            return null;
        }

        // 50 transparent pixels on every side: 200x100 content yields a 300x200 bitmap with the
        // content drawn at (50, 50).
        final int BORDER_SIZE = 100 / 2;
        int width = cropRect.width();
        int height = cropRect.height();

        Bitmap result = Bitmap.createBitmap(width + BORDER_SIZE * 2, height + BORDER_SIZE * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect sourceRect = new Rect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        Rect destRect = new Rect(0, 0, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        canvas.save();
        canvas.translate((float) BORDER_SIZE, (float) BORDER_SIZE);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        final Bitmap resizeBitmap = Bitmap.createBitmap(result);

        if (result != null && !result.isRecycled()) {
            result.recycle();
        }

        return resizeBitmap;
    }

    /**
     * 获取bitmap 的Alpha通道的最大矩形
     *
     * @param bitmap source
     */
    private Rect getContentBounds(Bitmap bitmap) {

        Mat mat = new Mat();
        // Utils.bitmapToMat turns an ARGB_8888 bitmap into a four-channel RGBA Mat, so channel 3
        // is alpha.
        Utils.bitmapToMat(bitmap, mat);

        Mat gray = new Mat();
        List<Mat> channels = new ArrayList<>();
        Core.split(mat, channels);
        Mat alphaChannel = channels.get(3);

        // 二值化
        Mat binary = new Mat();
        // Threshold 0 with THRESH_BINARY turns every pixel with alpha above 0 into 255 and the
        // rest into 0.
        Imgproc.threshold(alphaChannel, binary, 0, 255, Imgproc.THRESH_BINARY);

        // 查找轮廓
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_EXTERNAL returns only outer contours; inner holes do not change the bounds.
        Imgproc.findContours(binary, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);

        // 合并所有轮廓的边界框
        Rect mergedRect = new Rect();
        // The first non-empty box seeds the result and the rest are merged with Rect.union; with
        // no contours the empty Rect is returned and cropToContent returns null.
        for (MatOfPoint contour : contours) {
            org.opencv.core.Rect rect = Imgproc.boundingRect(contour);
            Rect cvRect = new Rect(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
            if (mergedRect.width() == 0 || mergedRect.height() == 0) {
                mergedRect = cvRect;
            } else {
                mergedRect.union(cvRect);
            }
        }
        // 释放资源
        mat.release();
        binary.release();
        hierarchy.release();

        return mergedRect;
    }
}
