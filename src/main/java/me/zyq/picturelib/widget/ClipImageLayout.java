/*
 * Stacks a zoomable image view under a ClipImageBorderView so the user positions a picture behind
 * a fixed crop window. Both children fill the layout, and the border view is added second so it
 * draws on top. Setters forward mode, frame and inset choices to the border view; the crop getters
 * relay its last-drawn window, and clip hands four such values to the image view.
 */
package me.zyq.picturelib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 多功能裁剪图片
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipImageBorderView mClipImageView;

    private TransImageView transImageView;

    /**
     * The default of 20 is pushed into the border view in the constructor; modes 100 to 103
     * replace it when they draw.
     */
    private int mHorizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipImageView = new ClipImageBorderView(context);
        transImageView = new TransImageView(context);
        // Maximum zoom and scale revert are configured on the image view here, at construction.
        transImageView.setMaxScaleFactor(3);
        transImageView.setOpenScaleRevert(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(transImageView, lp);
        addView(mClipImageView, lp);

        mClipImageView.setHorizontalPadding(mHorizontalPadding);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
        mClipImageView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * Callers can pass the values from getCropX, getCropY, getCropW and getCropH, which are valid
     * only after the border view has drawn in the current mode.
     */
    public Bitmap clip(int cropX, int cropY, int cropW, int cropH) {
        return transImageView.clip(cropX, cropY, cropW, cropH);
    }

    public void setClipMode(int clipMode) {
        mClipImageView.setClipMode(clipMode);
    }

    public void setFrameBitmap(Bitmap bitmap) {
        mClipImageView.setBitmap(bitmap);
    }

    public void setWithin(int left, int right, int top, int bottom) {
        mClipImageView.setWithin(left, right, top, bottom);
    }

    /**
     * Any Exception or OutOfMemoryError from setting the image is logged and the bitmap is
     * recycled, so the caller must not reuse it after a failure.
     */
    public void setImageBitmapSecure(Bitmap bitmap) {
        try {
            transImageView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            bitmap.recycle();
        }
    }

    public int getCropX() {
        return mClipImageView.getCropX();
    }

    public int getCropY() {
        return mClipImageView.getCropY();
    }

    public int getCropW() {
        return mClipImageView.getCropW();
    }

    public int getCropH() {
        return mClipImageView.getCropH();
    }

    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
