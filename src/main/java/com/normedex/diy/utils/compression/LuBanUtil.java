/*
 * Compresses image files on a new background thread and reports each result to an
 * OnCompressListener on the main thread. LuBan copies the path list, posts onStart, then handles
 * each path in order. A path that throws an exception or runs out of memory posts onError, and the
 * loop moves on to the next path. compress reads only the bounds first to choose a sample size,
 * then decodes once at that size and writes a new file named with System.nanoTime.
 */
package com.normedex.diy.utils.compression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shrinks pictures before they are used or uploaded: a file up to ignoreKb kilobytes is passed on
 * as it is; a larger one is decoded at a power-of-two scale that brings its longer side to at most
 * 1280 pixels and written as a JPEG (quality 80, PNG kept as PNG) into targetDir. Runs off the
 * main thread.
 */
public class LuBanUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void LuBan(Context context, String targetDir, int ignoreKb, String path, OnCompressListener listener) {
        LuBan(context, targetDir, ignoreKb, Collections.singletonList(path), listener);
    }

    public void LuBan(Context context, String targetDir, int ignoreKb, List<String> paths, OnCompressListener listener) {
        final List<String> list = new ArrayList<>(paths);
        // Posted before the thread starts, so onStart reaches the main-thread queue ahead of every
        // result posted later to the same handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : list) {
                    try {
                        final File file = compress(targetDir, ignoreKb, path);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (final Exception | OutOfMemoryError e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private File compress(String targetDir, int ignoreKb, String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no such file: " + path);
        }
        // Files no larger than ignoreKb kilobytes are returned unchanged; 1024L keeps the product
        // in long arithmetic. With ignoreKb at 0 or below, every non-empty file is recompressed.
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1280. A 4000 by 3000
        // picture gives 4000, 2000, 1000, so the sample is 4 and the result is about 1000 by 750.
        // An unreadable file leaves the bounds at -1, so the sample stays 1 and the full decode
        // below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        // Any type other than PNG, including an unknown one, is written as JPEG. The quality value
        // is ignored for PNG.
        boolean png = "image/png".equals(options.outMimeType);
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "luban_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }
}
