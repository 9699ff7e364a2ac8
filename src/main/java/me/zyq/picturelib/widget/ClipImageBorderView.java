/*
 * Draws a dimmed overlay with a transparent crop window and a border, and records where that
 * window sits so callers can crop an image underneath it. onDraw picks one drawing routine by the
 * integer clipMode. Each routine first works out the paddings and size from the current view size,
 * then calls a shared painter: setClipRect, setClipRound, setClipCircle or setClipFRect. It then
 * stores the window in cropX, cropY, cropW and cropH. Those values change only while drawing, so
 * the getters return the window from the last onDraw and are all 0 before the first draw.
 */
package me.zyq.picturelib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 图片裁剪框
 */
public class ClipImageBorderView extends View {

    private int mBorderColor = Color.parseColor("#FFFFFF");

    private int mBorderWidth = 3;
    /**
     * Scratch width of the crop window, rewritten by every mode; setClipCircle reads it as the
     * circle's diameter.
     */
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    /**
     * Left and right gap around the window, which is also the left edge of the window in most
     * modes.
     */
    private int mHorizontalPadding;
    private int mVerticalPadding;
    /**
     * Optional frame image used only by mode 102; when it is null that mode draws nothing.
     */
    private Bitmap mBitmap;
    private int clipMode = 1;
    private int mWithinT = 30;
    private int mWithinB = 30;
    private int mWithinL = 30;
    private int mWithinR = 30;

    float aspectRatio = 0.55401665f;
    /**
     * CLEAR erases whatever it is drawn over, which is how the round and circle painters punch a
     * transparent hole in the dim fill.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int cropX, cropY, cropW, cropH;


    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // A software layer makes the CLEAR transfer mode erase overlay pixels to transparent, so
        // the image view below shows through the window.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A clipMode not matched here draws nothing and leaves the previous crop values as they
        // were.
        if (100 == clipMode) {
            setClipCanvas(canvas);
        } else if (102 == clipMode) {
            setClipFCanvas(canvas);
        } else if (101 == clipMode) {
            setClipCanvas0(canvas);
        } else if (103 == clipMode) {
            setClipHeadCanvas(canvas);
        } else if (1 == clipMode) {
            setClipCanvas1(canvas);
        } else if (2 == clipMode) {
            setClipCanvas2(canvas);
        } else if (3 == clipMode) {
            setClipCanvas3(canvas);
        } else if (4 == clipMode) {
            setClipCanvas4(canvas);
        } else if (5 == clipMode) {
            setClipCanvas5(canvas);
        } else if (6 == clipMode) {
            setClipCanvas6(canvas);
        } else if (7 == clipMode) {
            setClipCanvas7(canvas);
        } else if (8 == clipMode) {
            setClipCanvas8(canvas);
        } else if (9 == clipMode) {
            setClipCanvas9(canvas);
        }
    }

    /**
     * There is no invalidate here, so the value applies from the next draw. Modes 100 to 103
     * overwrite this field when they draw, so a later switch to modes 1 to 9 uses their value
     * unless this is called again.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
    }

    /**
     * Insets of the crop area inside the frame bitmap.
     */
    public void setWithin(int left, int right, int top, int bottom) {
        // No redraw is triggered here; the new insets show only on the next onDraw.
        this.mWithinT = top;
        this.mWithinB = bottom;
        this.mWithinL = left;
        this.mWithinR = right;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        invalidate();
    }

    /**
     * 宽高比为 aspectRatio 的矩形框
     *
     * @param canvas
     */
    private void setClipCanvas(Canvas canvas) {
        // This fixed 45 replaces any padding set through setHorizontalPadding for this mode.
        mHorizontalPadding = 45;
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mHeight = getHeight() - 2 * mHorizontalPadding;
        // aspectRatio is the width/height ratio. Example: a 1080x1920 view gives 990x1830, ratio 0.541 is
        // below aspectRatio, so the width is kept, height = (int)(990 / aspectRatio) = 1786 and vertical padding =
        // 67.
        if (aspectRatio < (float) (mWidth) / mHeight) {
            //以高为基准
            mVerticalPadding = mHorizontalPadding;
            mWidth = (int) (mHeight * aspectRatio);
            // The width shrinks to fit the ratio, so the side gap is recomputed to keep the window
            // centred.
            mHorizontalPadding = (getWidth() - mWidth) / 2;
        } else {
            //以宽为基准
            mHeight = (int) (mWidth / aspectRatio);
            mVerticalPadding = (getHeight() - mHeight) / 2;
        }
        setClipRect(canvas, mHorizontalPadding, mVerticalPadding);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = mWidth;
        cropH = mHeight;
    }


    /**
     * 3/4
     *
     * @param canvas
     */
    private void setClipCanvas6(Canvas canvas) {
        // Example: 1080x1920 view with padding 20 gives width 1040, height 1040*3/4 = 780 and
        // vertical padding (1920-780)/2 = 570, so cropH = 1920-1140 = 780.
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        setClipRound(canvas, mHorizontalPadding, mVerticalPadding, 10);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = mWidth;
        // cropH comes from the two paddings rather than mWidth*3/4, so it can differ by one pixel
        // when the odd remainder is dropped by integer division.
        cropH = getHeight() - mVerticalPadding * 2;
    }

    /**
     * 4/3
     *
     * @param canvas
     */
    private void setClipCanvas5(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        // This is the 3/4 box turned upright. With 1080x1920 and padding 20 the box is 780 wide
        // and 1040 tall: left = (1080-780)/2 = 150 and top = (1920-1040)/2 = 440.
        setClipRound(canvas, (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2, (getHeight() - mWidth) / 2, 10);
        cropX = (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2;
        cropY = (getHeight() - mWidth) / 2;
        cropW = getHeight() - mVerticalPadding * 2;
        cropH = mWidth;
    }

    /**
     * 3/4
     *
     * @param canvas
     */
    private void setClipCanvas3(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        setClipRect(canvas, mHorizontalPadding, mVerticalPadding);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = mWidth;
        cropH = getHeight() - mVerticalPadding * 2;
    }

    /**
     * 4/3
     *
     * @param canvas
     */
    private void setClipCanvas2(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        // Same upright geometry as mode 5, but with square corners and edge-drawn dimming instead
        // of a cleared hole.
        setClipRect(canvas, (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2, (getHeight() - mWidth) / 2);
        cropX = (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2;
        cropY = (getHeight() - mWidth) / 2;
        cropW = getHeight() - mVerticalPadding * 2;
        cropH = mWidth;
    }

    /**
     * 1:1
     *
     * @param canvas
     */
    private void setClipCanvas4(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        // Square window. Example: 1080x1920 with padding 20 gives side 1040 and vertical padding
        // (1920-1040)/2 = 440.
        mVerticalPadding = (getHeight() - mWidth) / 2;
        setClipRound(canvas, mHorizontalPadding, mVerticalPadding, 10);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = cropH = mWidth;
    }

    /**
     * 1:1
     *
     * @param canvas
     */
    private void setClipCanvas1(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth) / 2;
        setClipRect(canvas, mHorizontalPadding, mVerticalPadding);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = cropH = mWidth;
    }

    /**
     * 1:1
     *
     * @param canvas
     */
    private void setClipCanvas7(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth) / 2;
        // The circle is centred on the view with diameter mWidth, so it is inscribed in the square
        // crop rectangle recorded below; the crop itself stays rectangular.
        setClipCircle(canvas, getWidth() / 2, getHeight() / 2);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = cropH = mWidth;
    }


    /**
     * 4/3
     *
     * @param canvas
     */
    private void setClipCanvas8(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        // The corner radius is half the window's short side, mWidth/2.
        setClipRound(canvas, (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2, (getHeight() - mWidth) / 2, mWidth / 2);
        cropX = (getWidth() - (getHeight() - mVerticalPadding * 2)) / 2;
        cropY = (getHeight() - mWidth) / 2;
        cropW = getHeight() - mVerticalPadding * 2;
        cropH = mWidth;
    }

    /**
     * 3/4
     *
     * @param canvas
     */
    private void setClipCanvas9(Canvas canvas) {
        mWidth = getWidth() - 2 * mHorizontalPadding;
        mVerticalPadding = (getHeight() - mWidth * 3 / 4) / 2;
        // The corner radius mWidth/2 here is half the box width, which is larger than half its
        // height.
        setClipRound(canvas, mHorizontalPadding, mVerticalPadding, mWidth / 2);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = mWidth;
        cropH = getHeight() - mVerticalPadding * 2;
    }

    /**
     * 173dp x 275dp
     *
     * @param canvas
     */
    private void setClipCanvas0(Canvas canvas) {
        // Fixed 173x275 dp window centred in the view; if the view is smaller, the paddings go
        // negative.
        mHorizontalPadding = (getWidth() - dp2px(173)) / 2;
        mVerticalPadding = (getHeight() - dp2px(275)) / 2;
        setClipRect(canvas, mHorizontalPadding, mVerticalPadding);
        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = dp2px(173);
        cropH = dp2px(275);
    }

    /**
     * Dims only the four bands outside the window and never paints over it, so no transfer mode is
     * needed. The side bands run the full height, and the top and bottom bands fill just the space
     * between them.
     */
    private void setClipRect(Canvas canvas, int horizontalPadding, int verticalPadding) {
        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), mPaint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), mPaint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, mPaint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding, getHeight(), mPaint);

        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the window edge, so half of mBorderWidth falls inside the crop
        // area.
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding, mPaint);
    }

    private void setClipRound(Canvas canvas, int horizontalPadding, int verticalPadding, int r) {

        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        // Dims the whole view first; the hole is erased out of this fill in the next steps.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setXfermode(xfermode);
        RectF rectF = new RectF(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
        canvas.drawRoundRect(rectF, r, r, mPaint);
        // The transfer mode is reset before the border is drawn; otherwise the stroke would erase
        // pixels too instead of painting the border colour.
        mPaint.setXfermode(null);

        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding), r, r, mPaint);
    }

    /**
     * The radius comes from the mWidth field rather than a parameter, so callers must set mWidth
     * before calling this.
     */
    private void setClipCircle(Canvas canvas, int x, int y) {
        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setXfermode(xfermode);
        canvas.drawCircle(x, y, mWidth / 2, mPaint);
        mPaint.setXfermode(null);

        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, mWidth / 2, mPaint);
    }


    /**
     * 以相框图片为边框，四周按 mWithin 内缩
     *
     * @param canvas
     */
    private void setClipFCanvas(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // The frame bitmap is drawn at its own pixel size and centred. Example: an 800x1000 bitmap
        // in a 1080x1920 view gives paddings 140 and 460, and with the default insets of 30 the
        // crop is x 170, y 490, 740 wide and 940 tall.
        mWidth = mBitmap.getWidth();
        mHorizontalPadding = (getWidth() - mBitmap.getWidth()) / 2;
        mVerticalPadding = (getHeight() - mBitmap.getHeight()) / 2;
        setClipFRect(canvas, mHorizontalPadding, mVerticalPadding);
        cropX = mHorizontalPadding + mWithinL;
        cropY = mVerticalPadding + mWithinT;
        cropW = mWidth - mWithinR - mWithinL;
        cropH = mBitmap.getHeight() - mWithinT - mWithinB;
    }

    /**
     * Like setClipRect, but the clear window is inset by the mWithin values and the frame bitmap
     * is painted over the result instead of a stroked border.
     */
    private void setClipFRect(Canvas canvas, int horizontalPadding, int verticalPadding) {

        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, horizontalPadding + mWithinL, getHeight(), mPaint);
        canvas.drawRect(getWidth() - horizontalPadding - mWithinR, 0, getWidth(), getHeight(), mPaint);
        canvas.drawRect(horizontalPadding + mWithinL, 0, getWidth() - horizontalPadding - mWithinR, verticalPadding + mWithinT, mPaint);
        canvas.drawRect(horizontalPadding + mWithinL, getHeight() - verticalPadding - mWithinB, getWidth() - horizontalPadding - mWithinR, getHeight(), mPaint);

        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke settings above have no effect on drawBitmap; the bitmap is drawn at full size
        // over the dimmed bands.
        canvas.drawBitmap(mBitmap, horizontalPadding, verticalPadding, mPaint);
    }

    /**
     * 1:1圆形
     *
     * @param canvas
     */
    private void setClipHeadCanvas(Canvas canvas) {
        // Fixed 200 dp circle; mWidth must be set before setClipCircle, which reads it as the
        // diameter.
        mWidth = dp2px(200.0f);
        mHorizontalPadding = (getWidth() - mWidth) / 2;
        mVerticalPadding = (getHeight() - mWidth) / 2;
        setClipCircle(canvas, getWidth() / 2, getHeight() / 2);

        cropX = mHorizontalPadding;
        cropY = mVerticalPadding;
        cropW = dp2px(200);
        cropH = dp2px(200);
    }

    /**
     * invalidate makes the new mode draw, which also updates the crop getters.
     */
    public void setClipMode(int clipMode) {
        this.clipMode = clipMode;
        invalidate();
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public int getCropW() {
        return cropW;
    }

    public int getCropH() {
        return cropH;
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
