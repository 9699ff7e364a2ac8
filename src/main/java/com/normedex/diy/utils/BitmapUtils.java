/*
 * Static bitmap helpers with three paths. Decode and shape methods return new bitmaps and leave
 * their inputs unchanged. Cropping reports through a callback on the calling thread. File saves
 * encode on the calling thread and post their result to the main thread. Album saves insert a
 * MediaStore entry, write the encoded bytes into it, and delete the entry if the write fails.
 * writeFile and insertIntoAlbum both choose the format from the name.
 */
package com.normedex.diy.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.normedex.diy.mvp.ui.listener.BitmapSaveCallback;
import com.normedex.diy.mvp.ui.listener.ImageSaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.zyq.picturelib.event.OnSaveListener;
import me.zyq.picturelib.event.OnSavePicListener;
import me.zyq.picturelib.event.SaveCallback;

/**
 * Bitmap helpers: decoding, shaping, drawing a view, saving to a file or to the phone's album.
 * Files whose name ends with ".png" are written as PNG, others as JPEG. Save results are reported
 * on the main thread.
 */
public class BitmapUtils {

    /**
     * Save results are posted through this main-looper handler, so callers can save on a worker
     * thread and still update views in the callback.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    // ------------------------------------------------------------------ decoding

    /**
     * The picture in a file; null when it cannot be read.
     */
    public static Bitmap getBitmapWithStream(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                // BitmapFactory returns null for data it cannot decode, so unreadable or missing
                // files both end in null, without an exception in the first case.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(String path) {
        return getBitmapWithStream(path);
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    // ------------------------------------------------------------------ views

    /**
     * What the view shows now, at its laid-out size; null before layout.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps any transparent parts of the view transparent in the result.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and its children as they are now into the bitmap's canvas, without
        // touching the screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    // ------------------------------------------------------------------ shapes

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the rounded rectangle with the picture's own pixels, so the corners
        // outside the curves stay transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The largest centred circle of the picture.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shader is shifted so the square is taken from the centre. For example, 400×300 gives
        // size 300 and a shift of (−50, 0), so columns 50 to 349 are used.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * The picture inside a frame image: scaled into the frame less left/top on each side, the
     * frame drawn over it. The result has the frame's size.
     */
    public static Bitmap addFrame(Context context, Bitmap bitmap, int frameRes, float left, float top) {
        // The frame is decoded from resources on every call, and its size fixes the output size.
        Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameRes);
        Bitmap output = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // For example, a 600×800 frame with left 40 and top 60 gives the rectangle (40, 60, 560,
        // 740). The picture is stretched to 520×680 whatever its own aspect ratio.
        RectF inner = new RectF(left, top, frame.getWidth() - left, frame.getHeight() - top);
        // FILTER_BITMAP_FLAG smooths the picture while it is scaled into the inner rectangle.
        canvas.drawBitmap(bitmap, null, inner, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The frame is drawn second so its edges cover the border of the picture.
        canvas.drawBitmap(frame, 0, 0, null);
        return output;
    }

    /**
     * A watermark picture in the lower right corner, the text left of it.
     */
    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark, String text) {
        // A mutable ARGB_8888 copy is made because a Canvas needs a mutable bitmap, and the source
        // is left as it was.
        Bitmap output = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        int margin = DensityUtils.dp2px(context, 10);
        float right = output.getWidth() - margin;
        if (watermark != null) {
            float top = output.getHeight() - margin - watermark.getHeight();
            canvas.drawBitmap(watermark, right - watermark.getWidth(), top, null);
            // For example, width 1080, a 30 px margin and a 120 px-wide watermark: the watermark
            // covers x 930 to 1050 and right becomes 1050 − 120 − 15 = 915, where the text ends.
            right -= watermark.getWidth() + margin / 2f;
        }
        if (!StringUtils.isEmpty(text)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(DensityUtils.sp2px(context, 12));
            paint.setShadowLayer(2, 1, 1, Color.GRAY);
            // The text is right-aligned by subtracting its measured width, and its baseline sits
            // one margin above the bottom.
            canvas.drawText(text, right - paint.measureText(text), output.getHeight() - margin, paint);
        }
        return output;
    }

    /**
     * Cuts away the fully transparent margins; onError when nothing is drawn.
     */
    public static void processBitmap(Bitmap bitmap, BitmapSaveCallback callback) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Reading every pixel into one int array can need a lot of memory for large bitmaps;
            // OutOfMemoryError is caught below and reported as onError.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The minimums start past the edges and the maximums at −1, so the first
            // non-transparent pixel sets all four. If maxX is still −1, every pixel was
            // transparent.
            int minX = width, minY = height, maxX = -1, maxY = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (Color.alpha(pixels[y * width + x]) != 0) {
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                    }
                }
            }
            if (maxX < 0) {
                callback.onError();
                return;
            }
            // Right and bottom are exclusive, hence the +1: pixels in columns 10 to 19 give a
            // width of 10.
            Rect bounds = new Rect(minX, minY, maxX + 1, maxY + 1);
            Bitmap cropped = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
            callback.onBitmapReady(cropped, bounds.width(), bounds.height());
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    // ------------------------------------------------------------------ files

    /**
     * Writes the picture to path; false when it could not be written.
     */
    public static boolean saveCoverBitmap(Bitmap bitmap, String path) {
        // Quality 100 is the highest JPEG quality; for PNG, Bitmap.compress ignores the quality
        // value.
        return writeFile(bitmap, path, 100);
    }

    public static void saveBitmap(Bitmap bitmap, String path, OnSavePicListener listener) {
        // The write happens on the calling thread; only the callback is moved to the main thread,
        // and it receives the same path it was given.
        final boolean saved = writeFile(bitmap, path, 100);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveFile(saved, path);
            }
        });
    }

    public static void saveBitmap(Bitmap bitmap, String path, OnSaveListener listener) {
        final boolean saved = writeFile(bitmap, path, 100);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveFinished(saved, path);
            }
        });
    }

    public static void saveBitmap(Bitmap bitmap, String path, SaveCallback callback) {
        final boolean saved = writeFile(bitmap, path, 100);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(saved, path);
            }
        });
    }

    public static void saveBitmap(Bitmap bitmap, String path, int quality, ImageSaveCallback callback) {
        saveBitmap(bitmap, path, quality, false, callback);
    }

    /**
     * With addToAlbum the written file is also announced to the gallery.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality, boolean addToAlbum, ImageSaveCallback callback) {
        final boolean saved = writeFile(bitmap, path, quality);
        // The media scanner is only asked to index a file that was written, and only when the
        // application context is available.
        if (saved && addToAlbum && Utils.getApp() != null) {
            Utils.getApp().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(path))));
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onSaveResult(saved, path);
            }
        });
    }

    // ------------------------------------------------------------------ album

    /**
     * Adds the picture to the album (Pictures/NNSZ) and tells the user; with recycle the bitmap
     * is recycled afterwards.
     */
    public static void saveBitmap(Context context, String name, Bitmap bitmap, boolean recycle) {
        // The toast reports the result of the insert; the recycle below happens whether or not the
        // save worked.
        boolean saved = insertIntoAlbum(context, name, bitmap, 100) != null;
        ToastUtils.show(saved ? "图片已保存到相册" : "保存图片失败");
        if (recycle && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void putBitmapToMedia(Context context, String name, Bitmap bitmap) {
        saveBitmap(context, name, bitmap, false);
    }

    public static void saveToAlbum(Context context, String name, Bitmap bitmap, int quality, ImageSaveCallback callback) {
        final Uri uri = insertIntoAlbum(context, name, bitmap, quality);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // On success the callback gets the content URI of the new album entry as a string,
                // not a file path.
                callback.onSaveResult(uri != null, uri == null ? null : uri.toString());
            }
        });
    }

    private static Uri insertIntoAlbum(Context context, String name, Bitmap bitmap, int quality) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // A name ending in ".png", in any letter case, is stored and encoded as PNG; every other
        // name is stored and encoded as JPEG.
        values.put(MediaStore.Images.Media.MIME_TYPE, isPng(name) ? "image/png" : "image/jpeg");
        // The file goes into a folder named by FileUtils.APP_ROOT under the shared Pictures
        // directory.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FileUtils.APP_ROOT);
        Uri uri = null;
        try {
            // The entry is created before any bytes are written, so any failure after this point
            // has to remove it again.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                // A null stream is turned into an exception so it goes through the same cleanup as
                // a failed write.
                throw new IOException("no stream for " + uri);
            }
            try {
                bitmap.compress(isPng(name) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                // The half-made entry is deleted so a failed save does not leave an empty picture
                // in the album.
                context.getContentResolver().delete(uri, null, null);
            }
            return null;
        }
    }

    private static boolean writeFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        try {
            File file = new File(path);
            // Missing parent directories are created first, because FileOutputStream cannot create
            // them and would throw.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The result is what compress reports, so a failed encode returns false even
                // though the file was opened.
                return bitmap.compress(isPng(path) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isPng(String name) {
        // The comparison is on the lower-cased name, so ".PNG" and ".png" both count as PNG.
        return name.toLowerCase().endsWith(".png");
    }
}
