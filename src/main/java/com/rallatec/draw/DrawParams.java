package com.rallatec.draw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开编辑界面时传入的涂鸦参数。
 */
public class DrawParams implements Parcelable {

    /** 是否用缓存位图优化绘制 */
    public boolean mOptimizeDrawing;
    /** 是否允许缩放选中的元素 */
    public boolean mSupportScaleItem;
    /** 空白画布，不加载模板 */
    public boolean isBlank = true;
    /** 是否允许绘制到图片外 */
    public boolean mIsDrawableOutside;
    public float mMinScale = DrawView.MIN_SCALE;
    public float mMaxScale = DrawView.MAX_SCALE;

    public DrawParams() {
    }

    /**
     * Plain drawing without the bitmap cache (every item is drawn on the view each frame), item
     * scaling on, nothing drawn outside the image, and a blank canvas.
     */
    public DrawParams defaultParams() {
        mOptimizeDrawing = false;
        mSupportScaleItem = true;
        isBlank = true;
        mIsDrawableOutside = false;
        mMinScale = DrawView.MIN_SCALE;
        mMaxScale = DrawView.MAX_SCALE;
        return this;
    }

    /**
     * The editor then loads the template file once the canvas is ready.
     */
    public DrawParams isNotBlank() {
        isBlank = false;
        return this;
    }

    protected DrawParams(Parcel in) {
        mOptimizeDrawing = in.readByte() != 0;
        mSupportScaleItem = in.readByte() != 0;
        isBlank = in.readByte() != 0;
        mIsDrawableOutside = in.readByte() != 0;
        mMinScale = in.readFloat();
        mMaxScale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mOptimizeDrawing ? 1 : 0));
        dest.writeByte((byte) (mSupportScaleItem ? 1 : 0));
        dest.writeByte((byte) (isBlank ? 1 : 0));
        dest.writeByte((byte) (mIsDrawableOutside ? 1 : 0));
        dest.writeFloat(mMinScale);
        dest.writeFloat(mMaxScale);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DrawParams> CREATOR = new Creator<DrawParams>() {
        @Override
        public DrawParams createFromParcel(Parcel in) {
            return new DrawParams(in);
        }

        @Override
        public DrawParams[] newArray(int size) {
            return new DrawParams[size];
        }
    };
}
