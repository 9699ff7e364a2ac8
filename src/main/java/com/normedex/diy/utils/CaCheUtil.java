/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees, adds up the file lengths and turns the byte count into display text. clearAllCache
 * deletes everything inside both directories but keeps the two root folders.
 */
package com.normedex.diy.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CaCheUtil {

    private final Context context;

    private CaCheUtil(Context context) {
        // The application context is kept so that holding this helper does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static CaCheUtil getInstance(Context context) {
        // Not a singleton: each call builds a new helper around the application context.
        return new CaCheUtil(context);
    }

    /**
     * Total size as the settings screen shows it: "0K" under one kilobyte, else "12.50KB",
     * "3.20MB", "1.05GB".
     */
    public String getTotalCacheSize() {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public void clearAllCache() {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static String formatSize(long size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1. For
        // example, 1536 bytes gives kb 1.5, which is under 1024, so the result is "1.50KB". 500
        // bytes gives kb 0.49 and so "0K".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * A file counts its length and a directory counts the sum of its children, recursively. A null
     * or missing path counts 0, which covers getExternalCacheDir returning null when external
     * storage is unavailable.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                // The dir passed in is never deleted itself, so the cache roots survive.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
