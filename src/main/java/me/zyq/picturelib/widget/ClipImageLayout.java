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
     * Default padding passed to the border view at construction.
     */
    private int mHorizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipImageView = new ClipImageBorderView(context);
        transImageView = new TransImageView(context);
        transImageView.setMaxScaleFactor(3);
        transImageView.setOpenScaleRevert(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Image is added first so the border overlay is drawn on top. Both fill the layout, so
        // crop coordinates from the overlay are in the image view's coordinates.
        addView(transImageView, lp);
        addView(mClipImageView, lp);

        mClipImageView.setHorizontalPadding(mHorizontalPadding);
    }

    public void setHorizontalPadding(int HorizontalPadding) {
        this.mHorizontalPadding = HorizontalPadding;
        mClipImageView.setHorizontalPadding(HorizontalPadding);
    }

    public Bitmap clip(int mCropX, int mCropY, int mCropW, int mCropH) {
        return transImageView.clip(mCropX, mCropY, mCropW, mCropH);
    }

    /**
     * Returns the same rectangular clip as clip().
     */
    public Bitmap clipCircle(int mCropX, int mCropY, int mCropW, int mCropH) {
        return transImageView.clip(mCropX, mCropY, mCropW, mCropH);
    }

    public void setScale(int s) {
        mClipImageView.setScale(s);
    }

    public void setFrameBitmap(Bitmap mBitmap) {
        mClipImageView.setBitmap(mBitmap);
    }

    public void setWithin(int left, int right, int top, int bottom) {
        mClipImageView.setWithin(left, right, top, bottom);
    }

    public void setImageBitmapSecure(Bitmap mBitmap) {
        try {
            transImageView.setImageBitmap(mBitmap);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            mBitmap.recycle();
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
