/*
 * Glide transformation that resizes a bitmap by one uniform factor, taken from target sizes scaled
 * by the ratio of the given values to the AutoSize design width or height in dp. If the scaled
 * bitmap cannot be created, the unscaled source is returned.
 */
package com.normedex.diy.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import me.jessyan.autosize.AutoSizeConfig;

public class TransformationUtil extends BitmapTransformation {

    private int width;
    private int height;
    private int xWidth;
    private int xHeight;

    public TransformationUtil(int width, int height, int xWidth, int xHeight) {
        this.width = width;
        this.height = height;
        this.xWidth = xWidth;
        this.xHeight = xHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();

        float scale;
        // Fit inside both targets by using the smaller factor, e.g. targets 100x80 against a
        // 200x100 bitmap give 0.5 and 0.8, so 0.5 is used.
        if (xWidth > 0) {
            float targetWidth = width * ((float) xWidth / AutoSizeConfig.getInstance().getDesignWidthInDp());
            float targetHeight = height * ((float) xHeight / AutoSizeConfig.getInstance().getDesignHeightInDp());
            float scaleWidth = targetWidth / bitmapWidth;
            float scaleHeight = targetHeight / bitmapHeight;
            scale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
        } else {
            // With no positive xWidth, only the height target is matched and the width follows the
            // aspect ratio.
            float targetHeight = height * ((float) xHeight / AutoSizeConfig.getInstance().getDesignHeightInDp());
            scale = (targetHeight / bitmapHeight);
        }

        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio.
        matrix.postScale(scale, scale);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            bitmap = source;
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
