package com.normedex.diy.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Decoded bitmaps kept by key (a local path) while the editor uses them.
 */
public class BitmapPool {

    private static final Map<String, Bitmap> BITMAPS = new HashMap<>();

    public static synchronized void addBitmap(String key, Bitmap bitmap) {
        BITMAPS.put(key, bitmap);
    }

    /**
     * Null when nothing is kept under the key or the bitmap was recycled.
     */
    public static synchronized Bitmap getBitmap(String key) {
        Bitmap bitmap = BITMAPS.get(key);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    public static synchronized void clearAll() {
        BITMAPS.clear();
    }
}
