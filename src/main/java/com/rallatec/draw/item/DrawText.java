/*
 * Builds a rich-text item for a doodle canvas by storing its text, position, pen attributes and
 * style flags in an ItemDoodleData record, then measuring and wrapping the text with StaticLayout
 * to size its box. Each style setter writes both the field and the item data, then calls update,
 * which recomputes bounds from resetBounds, recentres the pivot and refreshes. doDraw rebuilds the
 * TextPaint from the current attributes every frame and draws a layout wrapped to the stored item
 * width. The doodle width minus 100 is the widest box allowed in init, resetBounds and
 * setTextBoxWidth. init, setTextBoxWidth and doDraw call mText.length(), so mText must be set
 * before them.
 */
package com.rallatec.draw.item;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.util.DrawUtil;

public class DrawText extends DrawRotatableItemBase {

    /**
     * Scratch rectangle reused for measuring in init, tempBuilder and update; after update it
     * holds the wrapped layout size, which sets the pivot.
     */
    private Rect mRect = new Rect();
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_TEXT_ALPHA = 255;
    private static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    private final TextPaint mPaint = new TextPaint();
    /**
     * Base box width captured on the first setTextBoxWidth call; 0 means it has not been captured
     * yet.
     */
    private int fixedWidth = 0;

    // Main data for the item
    private String mText;
    /**
     * Running total of the width deltas applied by setTextBoxWidth, kept so the whole box stays
     * between the text size and the maximum width.
     */
    private int changeWidth = 0;
    /**
     * Passed to setLetterSpacing, which is in ems and only applied on API 21 and later.
     */
    private float wordSpace = 0;
    /**
     * Line spacing multiplier for StaticLayout; a stored 0 is read back as 1.0 by init, builder
     * and tempBuilder.
     */
    private float lineSpace = 1.0f;
    private boolean isBold = false;
    private boolean isSkew = false;
    private boolean isUnderline = false;
    private boolean isShadow = false;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private Typeface typeface = Typeface.DEFAULT;

    public DrawText(IDraw doodle) {
        super(doodle);
    }

    public DrawText(IDraw doodle, String text, float x, float y, int size) {
        super(doodle);

        init(doodle, text, x, y, size);
    }

    public DrawText(IDraw doodle, String text, float x, float y) {
        this(doodle, text, x, y, DEFAULT_TEXT_SIZE);
    }

    public void init(IDraw doodle, String text, float x, float y, int size) {
        mText = text;

        final ItemDoodleData data = new ItemDoodleData();
        data.setType(ITEM_TEXT);
        data.setText(text);
        data.setX(x);
        data.setY(y);

        data.setAttrs(new DoodlePaintAttrs());
        data.getAttrs().pen(DrawPen.TEXT);
        data.getAttrs().shape(DrawShape.HAND_WRITE);
        data.getAttrs().size(size);
        data.getAttrs().alpha(DEFAULT_TEXT_ALPHA);
        data.getAttrs().color(new DrawColor(DEFAULT_TEXT_COLOR));
        data.getAttrs().color(new DrawColor("#000000"));
        data.setWordSpace(wordSpace);
        data.setLineSpace(lineSpace == 0 ? 1.0f : lineSpace);
        data.setAlignment(alignment);
        data.setRotate(0);
        data.setScale(1);

        initPaint(data); // 需要先设置画笔大小、样式等

        // Measured with the text size just set by initPaint, so the bounds are in pixels at that
        // size.
        mPaint.getTextBounds(mText, 0, mText.length(), mRect);

        try {
            // Wrap width is the measured text width plus half the attribute size, capped at doodle
            // width minus 100; e.g. bounds 200, size 18 and doodle width 1080 give min(209, 980) =
            // 209.
            StaticLayout staticLayout = new StaticLayout(mText, getPaint(), Math.min(mRect.width() + (int) (data.getAttrs().size() / 2), getDoodle().getDoodleWidth() - 100), alignment, lineSpace, 0, true);
            data.setWidth(staticLayout.getWidth());
        } catch (Exception e) {
            e.printStackTrace();
            // If the layout cannot be built, width 0 is stored, and resetBounds later lays the
            // text out with zero width.
            data.setWidth(0);
        }
        typeface = getDoodle().getTypeface(data.getResLocalPath());

        // The single-argument init overload takes over the finished data.
        init(data);
    }

    @Override
    public DrawText builder(ItemDoodleData data) {
        init(data);

        mText = data.getText();
        wordSpace = data.getWordSpace();
        lineSpace = data.getLineSpace() == 0 ? 1.0f : data.getLineSpace();
        isBold = data.isBold();
        isSkew = data.isSkew();
        isUnderline = data.isUnderline();
        alignment = data.getAlignment();
        isShadow = data.isShadow();
        typeface = getDoodle().getTypeface(data.getResLocalPath());
        return this;
    }

    @Override
    public DrawText tempBuilder(ItemDoodleData data) {
        // Maps the saved position through the doodle matrix: x' = x * scaleX + transX, e.g. x 100,
        // scale 2, translate 50 gives 250.
        float offsetX = (data.getX() * getDoodle().getMatrixValues()[Matrix.MSCALE_X]) + getDoodle().getMatrixValues()[Matrix.MTRANS_X];
        float offsetY = (data.getY() * getDoodle().getMatrixValues()[Matrix.MSCALE_Y]) + getDoodle().getMatrixValues()[Matrix.MTRANS_Y];

        data.setX(offsetX);
        data.setY(offsetY);

        float itemWidth = data.getWidth();
        // Only the horizontal scale is applied to the width, because the width is the wrap width
        // along x.
        itemWidth = itemWidth * getDoodle().getMatrixValues()[Matrix.MSCALE_X];
        data.setWidth(itemWidth);

        init(data);

        mText = data.getText();
        wordSpace = data.getWordSpace();
        lineSpace = data.getLineSpace() == 0 ? 1.0f : data.getLineSpace();
        isBold = data.isBold();
        isSkew = data.isSkew();
        isUnderline = data.isUnderline();
        alignment = data.getAlignment();
        isShadow = data.isShadow();
        typeface = getDoodle().getTypeface(data.getResLocalPath());

        // After the fields are restored, bounds and pivot are recomputed as in update, but without
        // a refresh.
        setTemplateLocation(getLocation().x, getLocation().y);

        resetBounds(mRect);
        setPivotX(getLocation().x + (mRect.width() / 2));
        setPivotY(getLocation().y + (mRect.height() / 2));
        resetBoundsScaled(getBounds());
        return this;
    }


    /**
     * Sets only the field; item data is not updated and nothing is redrawn until the next update
     * or draw.
     */
    public DrawText setDefaultTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    @Override
    public DrawText start() {
        // Reapplies the current location, then update recomputes bounds, pivot and scaled bounds
        // from it.
        setLocation(getLocation().x, getLocation().y);
        update();
        return this;
    }

    /**
     * The typeface is not set here; doDraw applies it. The hex colour string is used when
     * non-empty, otherwise the colour object's own value.
     */
    private void initPaint(ItemDoodleData data) {
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);   // 画笔样式 填充
        mPaint.setAntiAlias(true);               // 去除锯齿
        mPaint.setTextSize(DrawUtil.dp2px(data.getAttrs().size(), getDoodle().getContext()));      // 文字大小
        mPaint.setAlpha(data.getAttrs().alpha());                           // 透明度
        if (TextUtils.isEmpty(data.getAttrs().color().getHEXColor())) {
            mPaint.setColor(data.getAttrs().color().getDColor().getColor());
        } else {
            mPaint.setColor(Color.parseColor(data.getAttrs().color().getHEXColor()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPaint.setLetterSpacing(wordSpace); // 字间距
        }
        mPaint.setFakeBoldText(isBold); // 加粗
        mPaint.setUnderlineText(isUnderline); //下划线文字
        // A negative skew slants glyph tops to the right, giving an italic look.
        mPaint.setTextSkewX(isSkew ? -0.5F : 0); //倾斜文字
        if (isShadow) {
            // 添加阴影
            mPaint.setShadowLayer(5, 3, 3, Color.parseColor("#666666"));
        }
    }

    @Override
    public void initIcon(IDraw doodle) {
        super.initIcon(doodle);

        mRTBitmap = doodle.getZoomIcon();
        mRTRect = new RectF(0, 0, mRTBitmap.getWidth(), mRTBitmap.getHeight());
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        // Text is written to both the field and the item data so a later builder call restores it;
        // update then re-wraps and redraws.
        mText = text;
        getItemData().setText(text);
        update();
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        getItemData().setWordSpace(wordSpace);
        update();
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        getItemData().setLineSpace(lineSpace);
        update();
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
        getItemData().setBold(isBold);
        update();
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
        getItemData().setShadow(isShadow);
        update();
    }

    public boolean isSkew() {
        return isSkew;
    }

    public void setSkew(boolean skew) {
        isSkew = skew;
        getItemData().setSkew(isSkew);
        update();
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
        getItemData().setUnderline(isUnderline);
        update();
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        getItemData().setAlignment(alignment);
        update();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(String resLocalPath) {
        this.typeface = getDoodle().getTypeface(resLocalPath);
        // The path is stored instead of the Typeface so builder can resolve the same font again.
        getItemData().setResLocalPath(resLocalPath);
        update();
    }

    public TextPaint getPaint() {
        return mPaint;
    }

    /**
     * Takes a width delta, not an absolute width, and clamps it so the total of fixedWidth,
     * changeWidth and half the size stays between the size and maxWidth. For example, fixedWidth
     * 200, changeWidth 0 and size 18 with delta -300 would give -91, so the delta becomes 18 - 200
     * - 0 - 9 = -191 and the total is exactly 18.
     */
    public void setTextBoxWidth(float width) {
        int maxWidth = getDoodle().getDoodleWidth() - 100;  // 文本最大宽度为背景图宽度-100
        if (fixedWidth == 0) {
            fixedWidth = (int) getItemData().getWidth();
            if (fixedWidth == 0) {
                // Bounds are used only as scratch space here; they are overwritten once the layout
                // is built below.
                getPaint().getTextBounds(mText, 0, mText.length(), getBounds());
                fixedWidth = getBounds().width();
            }
        }

        if (changeWidth + width + fixedWidth + (int) (getPaintAttrs().size() / 2) < getPaintAttrs().size()) {
            // 大于最小值
            width = getPaintAttrs().size() - fixedWidth - changeWidth - (int) (getPaintAttrs().size() / 2);
        } else if (changeWidth + width + fixedWidth + (int) (getPaintAttrs().size() / 2) > maxWidth) {
            // 小于最大值
            width = (maxWidth) - fixedWidth - changeWidth - (int) (getPaintAttrs().size() / 2);
        }
        changeWidth += (int) width;

        int usedWidth = fixedWidth + changeWidth + (int) (getPaintAttrs().size() / 2);
        // Caps the total again after the int casts, so the layout never exceeds maxWidth.
        usedWidth = Math.min(usedWidth, maxWidth);
        StaticLayout staticLayout = new StaticLayout(mText, getPaint(), usedWidth, alignment, lineSpace, 0.0f, true);
        getBounds().set(0, 0, staticLayout.getWidth(), staticLayout.getHeight());
        getItemData().setWidth(staticLayout.getWidth());

        // 调整pivot与bounds并重绘
        setLocation(getLocation().x - (width / 2), getLocation().y);
        setPivotX(getLocation().x + getBounds().width() / 2f);
        setPivotY(getLocation().y + getBounds().height() / 2f);
        final float dx = getPivotX() - getLocation().x;
        final float dy = getPivotY() - getLocation().y;
        // Bounds are scaled about the new pivot, measured from the item's location, so a scaled
        // item stays centred.
        DrawUtil.scaleRect(getBounds(), getScale(), dx, dy);

        refresh();
    }

    public void update() {
        // resetBounds must fill mRect before the pivot is derived from its width and height; the
        // scaled bounds are recomputed only after the new pivot is in place.
        resetBounds(mRect);
        setPivotX(getLocation().x + (mRect.width() / 2));
        setPivotY(getLocation().y + (mRect.height() / 2));
        resetBoundsScaled(getBounds());
        refresh();
    }

    @Override
    public void resetBounds(Rect bounds) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        try {
            getPaint().getTextBounds(mText, 0, mText.length(), bounds);
            float itemWidth = getItemData().getWidth();
            itemWidth = Math.max((int) itemWidth, 0);
            itemWidth = Math.min(itemWidth, getDoodle().getDoodleWidth() - 100);
            StaticLayout staticLayout = new StaticLayout(mText, getPaint(), (int) itemWidth, alignment, lineSpace, 0.0f, true);
            bounds.set(0, 0, staticLayout.getWidth(), staticLayout.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doDraw(Canvas canvas) {
        // Reset clears the previous frame's settings, such as a shadow layer, so turning a style
        // off takes effect.
        canvas.save();

        mPaint.reset();

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);   // 画笔样式 填充
        mPaint.setAntiAlias(true);               // 去除锯齿
        mPaint.setDither(true);                     // 设置防抖动
        mPaint.setTextSize(DrawUtil.dp2px(getPaintAttrs().size(), getDoodle().getContext()));  // 文字大小
        if (TextUtils.isEmpty(getPaintAttrs().color().getHEXColor())) {
            mPaint.setColor(getPaintAttrs().color().getDColor().getColor());
        } else {
            mPaint.setColor(Color.parseColor(getPaintAttrs().color().getHEXColor()));
        }
        // Alpha is set after the colour because setColor also replaces the paint's alpha with the
        // colour's own.
        mPaint.setAlpha(getPaintAttrs().alpha());                           // 透明度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPaint.setLetterSpacing(wordSpace); // 字间距
        }
        mPaint.setFakeBoldText(isBold); // 加粗
        mPaint.setUnderlineText(isUnderline); //下划线文字
        mPaint.setTextSkewX(isSkew ? -0.5F : 0); //倾斜文字
        if (isShadow) {
            // 添加阴影
            mPaint.setShadowLayer(5, 3, 3, Color.parseColor("#666666"));
        }
        mPaint.setTypeface(this.typeface);

        mPaint.getTextBounds(mText, 0, mText.length(), getBounds());

        try {
            // The wrap width is the stored item width, limited to the canvas width so the text is
            // not laid out wider than the canvas.
            StaticLayout staticLayout = new StaticLayout(mText, getPaint(), Math.min((int) getItemData().getWidth(), canvas.getWidth()), alignment, lineSpace, 0.0f, true);
            getBounds().set(0, 0, staticLayout.getWidth(), staticLayout.getHeight());
            staticLayout.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
