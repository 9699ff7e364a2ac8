/*
 * Lets the user mark parts of an image to keep by cutting holes in a dark mask bitmap drawn over
 * the image rectangle. setImageRect must run first, since it builds the mask bitmap and its
 * canvas. Touches arrive through setCurrentPoint, which stores a step code: 1 starts a stroke, 2
 * continues it and 3 finishes it. The next onDraw runs that step. Each finished stroke goes into
 * pathBeanList with its mode and width, and redrawMask rebuilds the mask from that list. applyMask
 * replays the same list to cut the covered pixels out of a bitmap.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.normedex.diy.mvp.ui.entity.MLDAPoint;
import com.normedex.diy.mvp.ui.entity.MattingPathBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All stroke coordinates are relative to the top-left corner of mImageRect, not to the view.
 */
public class MattingBorderView extends AppCompatImageView {

    //背景颜色
    private Paint bgPaint;
    //黑幕背景
    private Paint imagePaint;
    //外边矩形frame
    private Paint marginPaint;
    private String mBorderColor = "#50000000";
    /**
     * Image bounds in view pixels, truncated from the RectF given to setImageRect; its size sets
     * the mask bitmap and applyMask's result.
     */
    protected Rect mImageRect = new Rect();
    /**
     * Keeps the first rectangle given to setImageRect, or a later one while this still has zero
     * width.
     */
    protected RectF minImageRect = new RectF();
    protected RectF oImageRect = new RectF();
    protected Matrix mMatrix = new Matrix();
    /**
     * Same size as mImageRect; onDraw draws it at that rectangle's top-left corner.
     */
    private Bitmap maskBitmap;
    private Canvas mMaskCanvas;

    private PorterDuffXfermode xFerMode;

    private Paint mPathPaint;
    private MattingPathBean.MattingPath mPath;
    //所画的坐标点
    private List<MLDAPoint> mPoints;
    /**
     * Previous point of the current stroke; quadTo uses the midpoint between it and the new point
     * as its control point.
     */
    private MLDAPoint mLastPoint;
    private RectF mPathRect;
    //选择画笔，橡皮擦
    private MattingPathBean.MySelect mySelect = MattingPathBean.MySelect.MATTING;
    //画笔宽度
    private int mPathWidth = 2;
    //画笔笔触的宽度
    private int mPathBEWidth = 50;
    //装载所有所画的路径的集合
    private List<MattingPathBean> pathBeanList = new ArrayList<>();
    //canvas控制变量
    private int canvasType = 0;
    //触摸点的坐标
    private int x = 0;
    private int y = 0;

    private ComposePathEffect mSumPathEffect;

    public MattingBorderView(Context context) {
        this(context, null);
    }

    public MattingBorderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MattingBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 边框色，画笔，遮罩色的 画笔等
    private void initPaints() {
        //使用矩阵缩放图片
        setScaleType(ScaleType.MATRIX);
        //使用软件图层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor(mBorderColor));

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setStyle(Paint.Style.FILL);
        // This paint also draws maskBitmap in onDraw, and redrawMask and continuePath change its
        // transfer mode.
        imagePaint.setColor(Color.parseColor("#80000000"));


        // With CLEAR, marginPaint turns whatever it covers fully transparent; onDraw, clearMask
        // and redrawMask wipe pixels with it.
        xFerMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        marginPaint = new Paint();
        marginPaint.setAntiAlias(true);
        marginPaint.setXfermode(xFerMode);

        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);
        //画笔样式为描边
        mPathPaint.setStyle(Paint.Style.STROKE);
        //画笔笔刷类型为圆形
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        //画笔连接类型，两线交汇处是圆形
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        //与drawBitmap方法配合使用，我们在画图之前将BitmapFilter设置成true, 绘制出来的图片变的更加平滑。
        mPathPaint.setFilterBitmap(true);
        mPath = new MattingPathBean.MattingPath();
        mPathRect = new RectF();
        //路径效果1，虚线
        PathEffect mInkPathEffect = new DashPathEffect(new float[]{25, 8}, 0);
        //路径效果2，棱角圆滑处理
        PathEffect mCornerPathEffect = new CornerPathEffect(50);
        //综合路径效果
        mSumPathEffect = new ComposePathEffect(mInkPathEffect, mCornerPathEffect);

    }


    /**
     * 开始画路径
     */
    private void startPath() {
        // Reset to STROKE because finishPath switches to FILL for a closed MATTING outline.
        mPathPaint.setStyle(Paint.Style.STROKE);
        switch (mySelect) {
            case MATTING:
                mPathWidth = 2;
                mPathPaint.setColor(Color.WHITE);
                mPathPaint.setPathEffect(mSumPathEffect);
                mPathPaint.setXfermode(null);
                break;
            // A transparent colour with SRC_IN gives alpha 0 times the destination alpha, so this
            // stroke clears the mask along its line.
            case PAINT_BRUSH:
                mPathWidth = mPathBEWidth;
                mPathPaint.setColor(Color.TRANSPARENT);
                mPathPaint.setPathEffect(null);
                mPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                break;
            // Only the width is set here, because continuePath draws eraser strokes with its own
            // paint and finishPath does not draw them.
            case ERASER:
                mPathWidth = mPathBEWidth;
                mPathPaint.setXfermode(null);
                break;
        }
        mPathPaint.setStrokeWidth(mPathWidth);
        mPath = new MattingPathBean.MattingPath();
        mPath.reset();
        if (mPoints == null) {
            mPoints = new ArrayList<>();
        }
        mPoints.clear();
        // x and y are already relative to the image (see setCurrentPoint), so the path lands in
        // mask bitmap coordinates.
        mPath.moveTo(x, y);
        MLDAPoint point = new MLDAPoint(x, y);
        mPoints.add(point);
        mLastPoint = point;
    }

    /**
     * 结束画路径
     */
    private void finishPath() {
        if (mPath == null || mLastPoint == null) {
            startPath();
        }
        // Example: last point (10,20) and current point (30,40) give control point (20,30), and
        // the curve ends at (30,40).
        mPath.quadTo(mLastPoint.x / 2.0F + x / 2.0F, mLastPoint.y / 2.0F + y / 2.0F, x, y);
        // A MATTING outline is closed and filled with CLEAR, so the whole enclosed area becomes
        // transparent on the mask.
        if (mySelect == MattingPathBean.MySelect.MATTING) {
            mPathPaint.setStyle(Paint.Style.FILL);
            mPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPath.close();
        }
        MLDAPoint point = new MLDAPoint(x, y);
        mPoints.add(point);

        // Stores the mode and width used, so redrawMask and applyMask can replay the stroke.
        pathBeanList.add(new MattingPathBean(mPath, mPoints, mySelect, mPathWidth));
        if (mySelect != MattingPathBean.MySelect.ERASER) {
            mMaskCanvas.drawPath(mPath, mPathPaint);

        }
        // After this, continuePath and finishPath run startPath again before use.
        mPath = null;


        // Rebuilds the mask from every recorded stroke; eraser strokes take effect here through
        // DST_OUT.
        redrawMask();
        // Reset so that the invalidate from redrawMask does not run finishPath again and record
        // the same stroke twice.
        canvasType = 0;
    }

    /**
     * 按所画路径从图片中抠出结果图
     */

    public Bitmap applyMask(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(mImageRect.width(), mImageRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // 初始化画笔.
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // MATTING shapes are filled and brush strokes stroked to add coverage; ERASER strokes use
        // DST_OUT to remove coverage drawn before them, so their order matters.
        for (int i = 0; i < pathBeanList.size(); i++) {

            paint.setStrokeWidth(pathBeanList.get(i).paintWidth);

            switch (pathBeanList.get(i).mySelect) {
                case MATTING:
                    paint.setStyle(Paint.Style.FILL);
                    paint.setXfermode(null);
                    break;
                case PAINT_BRUSH:
                    paint.setStyle(Paint.Style.STROKE);

                    paint.setXfermode(null);
                    break;
                case ERASER:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    break;
            }


            canvas.drawPath(pathBeanList.get(i).path, paint);

        }

        // SRC_IN keeps the source only where the result already has alpha. The offset puts source
        // pixel (mImageRect.left, mImageRect.top) at the result's origin. With an empty list the
        // result stays fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, -mImageRect.left, -mImageRect.top, paint);
        return result;
    }

    /**
     * 清除遮罩
     */
    public void clearMask() {
        pathBeanList.clear();
        // The mask canvas is null until setImageRect runs; in that case only the list is cleared.
        if (mMaskCanvas != null) {
            mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), marginPaint);
            mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), imagePaint);
        }
        invalidate();
    }


    /**
     * 继续画路径
     */
    public void continuePath() {
        // startPath runs again here because finishPath left mPath null.
        if (mPath == null || mLastPoint == null) {
            startPath();
        }
        mPath.quadTo(mLastPoint.x / 2.0F + x / 2.0F, mLastPoint.y / 2.0F + y / 2.0F, x, y);
        MLDAPoint point = new MLDAPoint(x, y);
        mPoints.add(point);
        //切换为橡皮擦要清空画布
        if (mySelect == MattingPathBean.MySelect.ERASER) {
            // An eraser move rebuilds the mask. It is cleared, every stored stroke is replayed,
            // the live stroke is cut with DST_OUT, and then a SRC_OUT fill puts the dark colour
            // only where nothing is covered.
            imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mMaskCanvas.drawPaint(imagePaint);
            imagePaint.setXfermode(null);
            // 初始化画笔.
            for (int i = 0; i < pathBeanList.size(); i++) {
                Paint paint = new Paint();
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);

                paint.setStrokeWidth(pathBeanList.get(i).paintWidth);
                switch (pathBeanList.get(i).mySelect) {
                    case MATTING:
                        paint.setStyle(Paint.Style.FILL);
                        break;
                    case PAINT_BRUSH:
                        paint.setStyle(Paint.Style.STROKE);
                        break;
                    case ERASER:
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        break;
                }

                mMaskCanvas.drawPath(pathBeanList.get(i).path, paint);

            }

            // The live eraser stroke is not in pathBeanList yet, so it is drawn on its own with
            // the current width.
            Paint paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mPathWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mMaskCanvas.drawPath(mPath, paint);
            // SRC_OUT keeps source alpha times (1 minus destination alpha), so opaque replayed
            // shapes become holes and empty areas turn dark.
            imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), imagePaint);
        }else {
            mMaskCanvas.drawPath(mPath, mPathPaint);
        }
        // The point is updated only after drawing, so the next quadTo starts here.
        mLastPoint = point;
    }

    /**
     * Touch (150,220) with mImageRect left 50 and top 20 gives (100,200). The stroke step runs
     * later from onDraw, not here.
     */
    public void setCurrentPoint(int x, int y, int canvasType) {
        this.x = x - mImageRect.left;
        this.y = y - mImageRect.top;
        this.canvasType = canvasType;
        invalidate();
    }

    /**
     * 重画遮罩
     */
    public void redrawMask() {

        // Wipes the mask first; with an empty list it ends fully dark.
        mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), marginPaint);
        for (int i = 0; i < pathBeanList.size(); i++) {
            Paint paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);

            paint.setStrokeWidth(pathBeanList.get(i).paintWidth);
            switch (pathBeanList.get(i).mySelect) {
                case MATTING:
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case PAINT_BRUSH:
                    paint.setStyle(Paint.Style.STROKE);
                    break;
                case ERASER:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    break;
            }
            mMaskCanvas.drawPath(pathBeanList.get(i).path, paint);

        }
        // imagePaint keeps SRC_OUT after this, and the same paint is used in onDraw, clearMask and
        // setImageRect.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), imagePaint);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dims the whole view, then CLEAR empties the image rectangle before the mask is drawn
        // into it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        canvas.drawRect(mImageRect, marginPaint);
        canvas.drawBitmap(maskBitmap, mImageRect.left, mImageRect.top, imagePaint);
        //绘制canvas控制
        switch (canvasType) {
            // Stroke steps draw onto the mask after it has been drawn here, so their result
            // appears on the next frame.
            case 1:
                startPath();
                break;
            case 2:
                continuePath();
                break;
            case 3:
                finishPath();
                break;
        }
    }


    /**
     * 设置图片所在矩形，并重建遮罩画布。
     */
    public void setImageRect(RectF mcurrentMatrix) {
        //第一次加载时
        if (minImageRect.width() == 0) {
            minImageRect.set(mcurrentMatrix);
        }
        oImageRect.set(mcurrentMatrix);
        // Casts truncate: RectF(10.7, 20.2, 310.9, 420.5) becomes Rect(10,20,310,420), 300 by 400.
        // Bitmap.createBitmap throws if the width or height is zero or less.
        this.mImageRect.set((int) mcurrentMatrix.left, (int) mcurrentMatrix.top, (int) mcurrentMatrix.right, (int) mcurrentMatrix.bottom);
        // A new bitmap drops the old mask drawing; pathBeanList is kept but is not replayed until
        // redrawMask runs.
        maskBitmap = Bitmap.createBitmap(mImageRect.width(), mImageRect.height(), Bitmap.Config.ARGB_8888);
        mMaskCanvas = new Canvas(maskBitmap);
        mMaskCanvas.drawRect(0, 0, mImageRect.width(), mImageRect.height(), imagePaint);
        invalidate();

    }

    public Paint getImagePaint() {
        return imagePaint;
    }

    public Canvas getMaskCanvas() {
        return mMaskCanvas;
    }


    /**
     * Returns the live list, so changes the caller makes show up in redrawMask and applyMask.
     */
    public List<MattingPathBean> getPathBeanList() {
        return pathBeanList;
    }

    /**
     * continuePath and finishPath also read this, so a change also affects a stroke already in
     * progress.
     */
    public void setMySelect(MattingPathBean.MySelect mySelect) {
        this.mySelect = mySelect;
    }

    /**
     * Used as the width of PAINT_BRUSH and ERASER strokes from the next startPath on.
     */
    public void setPathBEWidth(int pathBEWidth) {
        this.mPathBEWidth = pathBEWidth;
    }
}
