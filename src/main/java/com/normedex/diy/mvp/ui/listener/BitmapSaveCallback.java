package com.normedex.diy.mvp.ui.listener;

import android.graphics.Bitmap;

/**
 * A processed bitmap with its width and height, or an error when it could not be made.
 */
public interface BitmapSaveCallback {
    void onBitmapReady(Bitmap bitmap, int width, int height);
    void onError();
}
