/*
 * Draws one bitmap layer on the doodle canvas, scaled from its full source size into a
 * width-by-height box at the canvas origin, with an optional dashed outline when selected. The
 * init path builds an ItemDoodleData record typed as a brush with a bitmap pen and passes it to
 * the base class; builder and tempBuilder instead take a ready record and refresh the bitmap and
 * both rectangles from it. The source and destination rectangles are shared state set by those
 * entry points and read by doDraw on every frame. Drawing does nothing until a non-null bitmap has
 * been supplied.
 */
package com.rallatec.draw.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawElement;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawSelectableItem;
import com.rallatec.draw.entity.ItemDoodleData;

public class DrawCBGBitmap extends DrawItemBase implements IDrawSelectableItem {

    public Matrix matrix = new Matrix();

    private Rect mSrcRect = new Rect();
    private Rect mDstRect = new Rect();

    private Paint mPaint = new Paint();
    private Paint mPaintBox = new Paint();

    private Bitmap mCBGBitmap;
    private boolean isSelect = false;

    public DrawCBGBitmap(IDraw doodle) {
        super(doodle);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        refresh();
    }

    /**
     * Sets up the outline paint on every call, whether selecting or deselecting: a 4-pixel
     * round-capped stroke in a translucent colour (alpha 0x88 of 0xFF) dashed as 8 on and 12 off.
     * It then refreshes so the next doDraw adds or drops the outline.
     */
    public void setSelected(boolean isSelected) {
        isSelect = isSelected;
        mPaintBox.setAntiAlias(true);// 设置画笔的锯齿效果
        mPaintBox.setStrokeCap(Paint.Cap.ROUND);
        mPaintBox.setAntiAlias(true);
        mPaintBox.setDither(true);
        mPaintBox.setColor(0x88632628);
        mPaintBox.setStrokeWidth(4);
        mPaintBox.setPathEffect(new DashPathEffect(new float[]{8, 12}, 0));
        mPaintBox.setStyle(Paint.Style.STROKE);
        refresh();
    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    public Rect getBounds() {
        return null;
    }

    public boolean isSelected() {
        return false;
    }

    /**
     * Takes the bitmap and records it as a brush-type item at x 0 and the given y, with a bitmap
     * pen, hand-write shape, the given alpha, rotation 0 and scale 1, then hands the record to the
     * base init. serviceOrder is accepted but not stored here.
     */
    public void init(Bitmap bit, String resLocalPath, String resUrl, int serviceOrder, float y, int width, int height
            , float alpha) {
        mCBGBitmap = bit;
        ItemDoodleData data = new ItemDoodleData();
        data.setType(DrawElement.BRUSH);
        data.setBitmap(bit);
        data.setResLocalPath(resLocalPath);
        data.setImageUrl(resUrl);
        data.setX(0);
        data.setY(y);

        data.setAttrs(new DoodlePaintAttrs());
        data.getAttrs().pen(DrawPen.BITMAP);
        data.getAttrs().shape(DrawShape.HAND_WRITE);
        data.getAttrs().alpha(alpha);
        data.getAttrs().color(new DrawColor(""));

        if (bit != null) {
            data.setWidth(width);
            data.setHeight(height);

            // The whole bitmap is the source and the box is the target, so drawing scales it: a
            // 1000x500 bitmap with width 500 and height 250 is drawn at half size. With a null
            // bitmap both rectangles keep their earlier values and doDraw returns early.
            mSrcRect.set(0, 0, bit.getWidth(), bit.getHeight());
            mDstRect.set(0, 0, width, height);
        }
        data.setRotate(0);
        data.setScale(1);

        data.setVip(false);
        init(data);
    }

    /**
     * Uses empty strings for the local path and URL and 1 for the service order.
     */
    public DrawCBGBitmap(IDraw doodle, Bitmap bit, float y, int width, int height, float alpha) {
        super(doodle);
        init(bit, "", "", 1, y, width, height, alpha);
    }

    public DrawCBGBitmap(IDraw doodle, Bitmap bit, String resLocalPath, String resUrl, int serviceOrder,
                         float y, int width, int height
            , float alpha) {
        super(doodle);
        init(bit, resLocalPath, resUrl, serviceOrder, y, width, height, alpha);
    }

    @Override
    public void doDraw(Canvas canvas) {
        if (mCBGBitmap == null) {
            return;
        }

        // Reset first so settings from a previous frame do not carry over; only alpha,
        // antialiasing, filtering and dither are applied, and the alpha comes from the base item.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);

        mPaint.setAlpha(getAlpha());
        // Any exception from drawing, for example a bitmap that has been recycled, is printed and
        // the frame goes on without this layer.
        try {
            canvas.drawBitmap(mCBGBitmap, mSrcRect, mDstRect, mPaint);
            if (isSelect) {
                canvas.drawRect(mDstRect, mPaintBox);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DrawCBGBitmap builder(ItemDoodleData itemDoodleData) {
        // Applies the record through the base init, then takes the bitmap from it. The float width
        // and height are cast to int, so a width of 250.7 gives a 250-pixel box.
        super.init(itemDoodleData);
        mCBGBitmap = itemDoodleData.getBitmap();
        if (mCBGBitmap != null) {
            mSrcRect.set(0, 0, mCBGBitmap.getWidth(), mCBGBitmap.getHeight());
            mDstRect.set(0, 0, (int) itemDoodleData.getWidth(), (int) itemDoodleData.getHeight());
        }
        return this;
    }

    @Override
    public DrawCBGBitmap start() {
        refresh();
        return this;
    }

    /**
     * The isCopy flag has no effect; both overloads behave the same.
     */
    public DrawCBGBitmap tempBuilder(ItemDoodleData itemDoodleData, boolean isCopy) {
        return tempBuilder(itemDoodleData);
    }

    public DrawCBGBitmap tempBuilder(ItemDoodleData itemDoodleData) {
        itemDoodleData.setX(itemDoodleData.getX());
        itemDoodleData.setY(itemDoodleData.getY());
        itemDoodleData.setWidth(itemDoodleData.getWidth());
        itemDoodleData.setHeight(itemDoodleData.getHeight());

        // From here on it matches builder: base init, then bitmap and rectangles taken from the
        // record.
        super.init(itemDoodleData);
        mCBGBitmap = itemDoodleData.getBitmap();
        if (mCBGBitmap != null) {
            mSrcRect.set(0, 0, mCBGBitmap.getWidth(), mCBGBitmap.getHeight());
            mDstRect.set(0, 0, (int) itemDoodleData.getWidth(), (int) itemDoodleData.getHeight());
        }
        return this;
    }

    public Bitmap getBitmap() {
        return mCBGBitmap;
    }
}
