/*
 * Wraps a bitmap as a rotatable doodle item that can be positioned, resized by edge handles,
 * flipped horizontally and optionally tinted. init packs the bitmap, position, default paint
 * attributes and a size scaled by the doodle's matrix into ItemDoodleData and hands it to the base
 * class. builder restores an item from saved data, while tempBuilder first maps saved coordinates
 * into view space with the doodle matrix. initBounds (also run by start) sizes the bounds and
 * pivot. The resize methods rewrite the stored size, location, pivot and the source and
 * destination rects that doDraw passes to Canvas.drawBitmap.
 */
package com.rallatec.draw.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.util.DrawUtil;

/**
 * 绘图类
 * 
 */
public class DrawBitmap extends DrawRotatableItemBase {
    /**默认长度*/
    public static final int DEFAULT_BITMAP_SIZE = 80;
    /**默认透明度*/
    private static final int DEFAULT_BITMAP_ALPHA = 255;
    /**
     * Scratch matrix for horizontal flips; it is reset before each flip and again after a failed
     * one, so it never carries a transform between calls.
     */
    public Matrix matrix = new Matrix();
    /**
     * Full-size rectangle of the current bitmap, rebuilt whenever a bitmap is assigned;
     * setFlipBitmap mirrors around its center.
     */
    public RectF photoRectSrc = new RectF();
    /** 图片 */
    private Bitmap mBitmap;
    /** 目标Rect */
    private Rect mRect = new Rect();
    /** 显示图片的源Rect */
    private Rect mSrcRect = new Rect();
    /** 显示图片的目标Rect */
    private Rect mDstRect = new Rect();
    /** 画笔 */
    private Paint mPaint = new Paint();

    /**
     * Scratch sizes shared by the four resize methods; each call overwrites them, so they hold no
     * state between calls.
     */
    private int fixedWidth = 0, fixedHeight = 0, changeWidth = 0, changeHeight = 0;

    /**
     * Filled from the item data's local resource path by builder and tempBuilder; init does not
     * set it.
     */
    private String bitmapPath;

    /**
     * 生成涂鸦
     * 
     * @param doodle
     */
    public DrawBitmap(IDraw doodle) {
        // Leaves mBitmap null until builder or tempBuilder supplies item data; until then
        // resetBounds returns early.
        super(doodle);
    }

    /**
     * 添加涂鸦
     * 
     * @param doodle
     * @param bitmap
     */
    public DrawBitmap(IDraw doodle, Bitmap bitmap, float initialPointX, float initialPointY) {
        super(doodle);
        // Uses no vip flag, empty local path and URL, and the HAND_WRITE shape.
        init(doodle, bitmap, false, "", "", DrawShape.HAND_WRITE, initialPointX, initialPointY);
    }

    public DrawBitmap(IDraw doodle, Bitmap bitmap, boolean vip, String resLocalPath, String imageUrl,
            DrawShape shape, float initialPointX, float initialPointY) {
        super(doodle);
        init(doodle, bitmap, vip, resLocalPath, imageUrl, shape, initialPointX, initialPointY);
    }

    /**
     * 初始化Doodle Item
     * 
     * @param doodle
     * @param bitmap
     * @param vip
     * @param resLocalPath
     * @param imageUrl
     * @param shape
     * @param initialPointX
     * @param initialPointY
     */
    public void init(IDraw doodle, Bitmap bitmap, boolean vip, String resLocalPath,
            String imageUrl, DrawShape shape, float initialPointX, float initialPointY) {
        // 设置属性
        this.mBitmap = bitmap;
        // 设置图片路径
        ItemDoodleData doodleData = new ItemDoodleData();
        doodleData.setType(ITEM_BITMAP);
        doodleData.setBitmap(bitmap);
        doodleData.setResLocalPath(resLocalPath);
        doodleData.setImageUrl(imageUrl);
        // 初始化属性
        doodleData.setX(initialPointX);
        doodleData.setY(initialPointY);
        DoodlePaintAttrs paintAttrs = new DoodlePaintAttrs();
        doodleData.setAttrs(paintAttrs);
        doodleData.getAttrs().pen(DrawPen.BITMAP);
        doodleData.getAttrs().shape(shape);
        doodleData.getAttrs().alpha(DEFAULT_BITMAP_ALPHA);
        DrawColor doodleColor = new DrawColor(Color.BLACK);
        doodleData.getAttrs().color(doodleColor);
        doodleColor = new DrawColor("#000000");
        doodleData.getAttrs().color(doodleColor);
        // Width is the bitmap's pixel width times the doodle's x scale, e.g. 200 px at scale 0.5
        // gives 100; with no bitmap it falls back to 80 times the unit size. Height below follows
        // the same rule with the y scale.
        doodleData
                .setWidth(bitmap != null ? bitmap.getWidth()
                        * doodle.getMatrixValues()[Matrix.MSCALE_X]
                        : DEFAULT_BITMAP_SIZE * doodle.getUnitSize());
        doodleData
                .setHeight(bitmap != null ? bitmap.getHeight()
                        * doodle.getMatrixValues()[Matrix.MSCALE_Y]
                        : DEFAULT_BITMAP_SIZE * doodle.getUnitSize());
        doodleData.setRotate(0);
        doodleData.setScale(1);
        doodleData.setVip(vip);
        // Kept as the flip pivot for setFlipBitmap; an empty rect when there is no bitmap.
        this.photoRectSrc = bitmap != null ? new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight()) : new RectF();

        init(doodleData);
    }

    /**
     * Base init runs first so getItemData reflects the saved data; bounds are not computed here,
     * so start must follow before drawing.
     */
    @Override
    public DrawBitmap builder(ItemDoodleData doodleData) {
        // 初始化基类属性
        init(doodleData);
        // 设置属性
        this.mBitmap = doodleData.getBitmap();
        // 设置图片路径
        bitmapPath = doodleData.getResLocalPath();
        this.photoRectSrc = mBitmap != null ? new RectF(0f, 0f, mBitmap.getWidth(), mBitmap.getHeight()) : new RectF();
        return this;
    }
    
    /**
     * Converts stored coordinates to view space: x becomes x times scale plus translation, e.g. x
     * 10, scale 2 and translation 30 give 50, and width 100 becomes 200. It changes the passed
     * data object itself, so passing the same object twice scales it twice.
     */
    @Override
    public DrawBitmap tempBuilder(ItemDoodleData data) {
        // 重置位置
        float x = data.getX() * getDoodle().getMatrixValues()[Matrix.MSCALE_X]
                + getDoodle().getMatrixValues()[Matrix.MTRANS_X];
        float y = data.getY() * getDoodle().getMatrixValues()[Matrix.MSCALE_Y]
                + getDoodle().getMatrixValues()[Matrix.MTRANS_Y];
        data.setX(x);
        data.setY(y);
        float width = data.getWidth() * getDoodle().getMatrixValues()[Matrix.MSCALE_X];
        float height = data.getHeight() * getDoodle().getMatrixValues()[Matrix.MSCALE_Y];
        data.setWidth(width);
        data.setHeight(height);
        // 初始化基类属性
        init(data);
        
        // 已翻转的图片需重新做水平翻转
        if (data.isFlip()) {
            // A flipped bitmap is rebuilt mirrored around its own center so the isFlip flag and
            // the pixels agree; on failure the matrix is reset and the bitmap is left as it was.
            matrix.reset();
            Bitmap bitmap = getItemData().getBitmap();
            RectF photoRectSrc = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            matrix.preScale(-1, 1, photoRectSrc.centerX(), photoRectSrc.centerY());
            try {
                Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                getItemData().setBitmap(flipped);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                matrix.reset();
            } catch (Exception e) {
                e.printStackTrace();
                matrix.reset();
            }
        }
        // 设置属性
        this.mBitmap = data.getBitmap();
        // 设置图片路径
        bitmapPath = data.getResLocalPath();
        // mBitmap must be non-null here, because its size is read without a check.
        this.photoRectSrc = new RectF(0f, 0f, mBitmap.getWidth(), mBitmap.getHeight());
        // Bounds are computed here, so unlike builder, no separate start call is needed.
        initBounds();
        return this;
    }

    @Override
    public DrawBitmap start() {
        // 重置矩形
        initBounds();
        // Rebuilds the bounds and pivot from the current data, then redraws.
        refresh();
        return this;
    }

    /**
     * 初始化矩形大小
     */
    public void initBounds() {
        // 重置rect
        resetBounds(mRect);
        // 设置中心点
        setPivotX(getLocation().x + mRect.width() / 2f);
        // The pivot is the center of the unscaled rect placed at the location, e.g. location (100,
        // 50) with an 80x60 rect gives (140, 80); resetBounds must run first because the pivot
        // reads mRect.
        setPivotY(getLocation().y + mRect.height() / 2f);
        // 设置坐标
        resetBoundsScaled(getBounds());
    }

    /**
     * 设置画笔属性
     * 
     * @param paintAttrs
     */
    private void initPaint(DoodlePaintAttrs paintAttrs) {
        // A negative stored alpha falls back to fully opaque 255 before the paint copies the
        // item's alpha.
        if (paintAttrs.alpha() < 0) {
            setAlpha(DEFAULT_BITMAP_ALPHA);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(getAlpha());
    }

    @Override
    public void setAlpha(int alpha) {
        // Keeps the paint's alpha in step with the base item so the next draw uses it.
        super.setAlpha(alpha);
        mPaint.setAlpha(getAlpha());
    }

    /**
     * 根据绑定点调整宽度
     * 
     * @param diffX
     *            长度差
     * @param reduce
     *            是否缩小
     */
    public void setBitmapWidthLR(float diffX, boolean reduce) {
        // Without a bitmap there is nothing to size, so the call does nothing.
        if (mBitmap == null) {
            return;
        }
        // A stored size of 0 means none was saved yet, so the current bounds are used instead.
        fixedHeight = (int) getItemData().getHeight();
        if (fixedHeight == 0) {
            fixedHeight = getBounds().height();
        }
        changeHeight = fixedHeight;
        fixedWidth = (int) getItemData().getWidth();
        if (fixedWidth == 0) {
            fixedWidth = getBounds().width();
        }
        if (reduce) {
            // When shrinking, e.g. width 200 with diffX 40 gives 160, and the location moves left
            // by 20; growing leaves the location as it is.
            changeWidth = (int) (fixedWidth - diffX);
            getBounds().set(0, 0, changeWidth, changeHeight);
            mDstRect.set(0, 0, changeWidth, changeHeight);
            // 设置当前位置
            getLocation().set(getLocation().x - diffX / 2f, getLocation().y);
        } else {
            changeWidth = (int) (fixedWidth + diffX);
            
            getBounds().set(0, 0, changeWidth, changeHeight);
            mDstRect.set(0, 0, changeWidth, changeHeight);
        }

        // The whole bitmap is always the source; only the destination changes size, so the image
        // stretches rather than crops.
        mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getItemData().setWidth(changeWidth);
        getItemData().setHeight(changeHeight);
        // 宽度变化后重置中心点的位置
        setPivotX(getLocation().x + getBounds().width() / 2f);

        // 按新中心点缩放图片
        float diffPivotX = getPivotX() - getLocation().x;
        float diffPivotY = getPivotY() - getLocation().y;
        DrawUtil.scaleRect(getBounds(), getScale(), diffPivotX, diffPivotY);
        Log.e("getSelected--2--", getBounds().left+":"+getBounds().right+":"+getBounds().top+":"+getBounds().bottom+":"+getBounds().width()+":"+getBounds().height());
    }

    /**
     * 根据绑定点调整高度
     * 
     * @param diffY
     *            高度差
     */
    public void setBitmapHeightTB(float diffY, boolean reduce) {
        // Width is held fixed and written back so only the height changes.
        fixedWidth = (int) getItemData().getWidth();
        if (fixedWidth == 0) {
            fixedWidth = getBounds().width();
        }
        changeWidth = fixedWidth;
        getItemData().setWidth(changeWidth);
        fixedHeight = (int) getItemData().getHeight();
        if (fixedHeight == 0) {
            fixedHeight = getBounds().height();
        }
        changeHeight = (int) (fixedHeight + diffY);
        if (reduce) {
            changeHeight = (int) (fixedHeight - diffY);
            getBounds().set(0, 0, changeWidth, changeHeight);
            // The top works out to 0 because the bounds' bottom was just set to changeHeight, so
            // both branches fill the same rect.
            mDstRect.set(0, changeHeight - getBounds().bottom, changeWidth, getBounds().bottom);
        } else {
            changeHeight = (int) (fixedHeight + diffY);
            getBounds().set(0, 0, changeWidth, changeHeight);
            mDstRect.set(0, 0, changeWidth, changeHeight);
        }

        // mBitmap must be non-null here; this method has no early return for a missing bitmap.
        mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        // Keeps the vertical center where it was, e.g. pivot y 200 with a new height of 100 puts
        // the top at 150 and the pivot back at 200.
        setLocation(getLocation().x, getPivotY() - getBounds().height() / 2f, false);
        // 设置中心点
        setPivotY(getLocation().y + getBounds().height() / 2f);

        // 按新中心点缩放图片
        float diffPivotX = getPivotX() - getLocation().x;
        float diffPivotY = getPivotY() - getLocation().y;
        DrawUtil.scaleRect(getBounds(), getScale(), diffPivotX, diffPivotY);
    }

    /**
     * 根据绑定点调整宽度
     * 
     * @param diffX
     *            长度差
     * @param reduce
     *            是否缩小
     */
    public void setBitmapWidth(float diffX, boolean reduce) {
    	// Unlike the other resize methods, this one changes only the stored size and location and
    	// lets resetBounds rebuild the rects from them.
    	fixedWidth = (int) getItemData().getWidth();
    	fixedHeight = (int) getItemData().getHeight();
        if (fixedWidth == 0) {
            fixedWidth = getBounds().width();
        }
        if (fixedHeight == 0) {
            fixedHeight = getBounds().height();
        }
        changeHeight = fixedHeight;
        
        Log.e("getSelected-pi-", getPivotX() + ":" + getPivotY());
        // Shrinking moves the location right and growing moves it left by half the change, keeping
        // the horizontal center fixed, e.g. x 100 and width 200 grown by 40 gives x 80 and width
        // 240, center still 200.
        if (reduce) {
            changeWidth = (int) (fixedWidth - diffX);
            // 设置当前位置
            setLocation(getLocation().x + diffX / 2f, getLocation().y);
        } else {
            changeWidth = (int) (fixedWidth + diffX);
            // 设置当前位置
            setLocation(getLocation().x - diffX / 2f, getLocation().y);
        }
        
        getItemData().setWidth(changeWidth);
        getItemData().setHeight(changeHeight);
        Log.e("getSelected-pi1-", getPivotX() + ":" + getPivotY());
        // With the BITMAP_COLOR shape and a stored height, resetBounds takes the new stored size;
        // for other shapes it sizes from getSize and ignores the stored width. The pivot is not
        // recomputed here.
        resetBounds(mRect);
        Log.e("getSelected-pi2-", getPivotX() + ":" + getPivotY());
        // 设置绑定矩形
        resetBoundsScaled(getBounds());
    }
    
    /**
     * 根据绑定点调整高度
     * 
     * @param diffY
     *            高度差
     * @param reduce
     *            是否缩小
     */
    public void setBitmapHeight(float diffY, boolean reduce) {
        fixedWidth = (int) getItemData().getWidth();
        fixedHeight = (int) getItemData().getHeight();
        if (fixedWidth == 0) {
            fixedWidth = getBounds().width();
        }
        if (fixedHeight == 0) {
            fixedHeight = getBounds().height();
        }
        changeWidth = fixedWidth;
        
        // Shrinking moves the top down and growing moves it up by half the change, so the vertical
        // center stays put.
        if (reduce) {
            changeHeight = (int) (fixedHeight - diffY);
            getBounds().set(0, 0, changeWidth, changeHeight);
            mDstRect.set(0, changeHeight - getBounds().bottom, changeWidth, getBounds().bottom);
            // 设置当前位置
            setLocation(getLocation().x, getLocation().y + diffY / 2f);
        } else {
            changeHeight = (int) (fixedHeight + diffY);
            getBounds().set(0, 0, changeWidth, changeHeight);
            mDstRect.set(0, 0, changeWidth, changeHeight);
            // 设置当前位置
            setLocation(getLocation().x, getLocation().y - diffY / 2f);
        }

        mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        
        getItemData().setWidth(changeWidth);
        getItemData().setHeight(changeHeight);
        // 尺寸变化后重置中心点的位置
        setPivotX(getLocation().x + getBounds().width() / 2f);
        setPivotY(getLocation().y + getBounds().height() / 2f);
        //按新中心点缩放图片
        float diffPivotX = getPivotX() - getLocation().x;
        float diffPivotY = getPivotY() - getLocation().y;
        DrawUtil.scaleRect(getBounds(), getScale(), diffPivotX, diffPivotY);
        refresh();
    }

    /**
     * Each call mirrors the current pixels and toggles the stored flip flag, so two calls restore
     * the original orientation.
     */
    public void setFlipBitmap() {
        matrix.reset();
        // 水平翻转
        matrix.preScale(-1, 1, photoRectSrc.centerX(), photoRectSrc.centerY());
        try {
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            matrix.reset();
            // On failure the method returns before the item data or the flip flag is touched, so
            // they still match the unflipped bitmap.
            return;
        } catch (Exception e) {
            e.printStackTrace();
            matrix.reset();
            return;
        }
        // The flipped bitmap goes into the item data and the flag is toggled, which tempBuilder
        // reads to reapply the flip when rebuilding.
        getItemData().setBitmap(mBitmap);
        getItemData().setFlip(!getItemData().isFlip());
        refresh();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmapPath(String bitmapPath){
        this.bitmapPath = bitmapPath;
    }
    
    public String getBitmapPath() {
        return bitmapPath;
    }

    /**
     * 重置矩形
     * 
     * @param rect
     */
    @Override
    public void resetBounds(Rect rect) {
        // Without a bitmap the passed rect and both draw rects stay unchanged.
        if (mBitmap == null) {
            return;
        }
        // 重置目标Rect
        float size = getSize();
        // BITMAP_COLOR items with a stored height take that stored size, which is how the resize
        // methods' sizes survive a reset; all other cases take getSize as the width and keep the
        // bitmap's aspect ratio.
        if (getItemData().getAttrs().shape() == DrawShape.BITMAP_COLOR) {
            if (getItemData().getHeight() == 0) {
                // Height follows the aspect ratio, e.g. size 80 with a 400x200 bitmap gives an
                // 80x40 rect.
                rect.set(0, 0, (int) size, (int) (size * mBitmap.getHeight() / mBitmap.getWidth()));
                mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mDstRect.set(0, 0, (int) size, (int) (size * mBitmap.getHeight()) / mBitmap.getWidth());
            } else {
                rect.set(0, 0, (int) getItemData().getWidth(), (int) getItemData().getHeight());
                mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mDstRect.set(0, 0, (int) getItemData().getWidth(), (int) getItemData().getHeight());
            }
        } else {
            rect.set(0, 0, (int) size, (int) (size * mBitmap.getHeight() / mBitmap.getWidth()));
            mSrcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mDstRect.set(0, 0, (int) size, (int) (size * mBitmap.getHeight()) / mBitmap.getWidth());
        }
    }

    /**
     * The paint is reset on every draw so a tint from a previous shape never remains.
     */
    @Override
    public void doDraw(Canvas canvas) {
        // 绘制图片
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setAlpha(getAlpha());
        // SRC_IN keeps the bitmap's alpha and replaces its color, so only the visible pixels take
        // the tint color.
        if (getPaintAttrs().shape() == DrawShape.BITMAP_COLOR) {
            try {
                // With no hex string the integer color is used; 0 becomes opaque black and
                // 16777215, which is white with zero alpha, becomes opaque white, so the tint is
                // not fully transparent.
                if (TextUtils.isEmpty(getPaintAttrs().color().getHEXColor())) {
                    switch (getPaintAttrs().color().getDColor().getColor()) {
                        case 0:
                            getPaintAttrs().color().setColor(Color.parseColor("#000000"));
                            break;
                        case 16777215:
                            getPaintAttrs().color().setColor(Color.parseColor("#ffffff"));
                            break;
                        default:
                            break;
                    }
                    mPaint.setColorFilter(new PorterDuffColorFilter(getPaintAttrs()
                            .color().getDColor().getColor(), PorterDuff.Mode.SRC_IN));
                } else {
                    mPaint.setColorFilter(new PorterDuffColorFilter(Color
                            .parseColor(getPaintAttrs().color().getHEXColor()), PorterDuff.Mode.SRC_IN));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        try {
            canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * int类型颜色值转换成String类型
     * 
     * @param color
     * @return
     */
    public static String toHexEncoding(int color) {
        // Drops alpha and pads each channel to two hex digits after a 0x prefix, e.g. red 10,
        // green 255, blue 0 gives 0x0aff00.
        String R, G, B;
        StringBuffer buffer = new StringBuffer();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));

        // 判断获取到的R,G,B值的长度 如果长度等于1 给R,G, B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        buffer.append("0x");
        buffer.append(R);
        buffer.append(G);
        buffer.append(B);

        return buffer.toString();
    }

    /**
     * String类型颜色值转换成int类型
     * 
     * @param color
     * @return
     */
    public static int HexToColor(String color) {
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything it cannot parse.
        return Color.parseColor(color);
    }
}
