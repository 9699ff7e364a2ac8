package com.rallatec.draw.util;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 涂鸦用的尺寸换算与几何工具。
 */
public class DrawUtil {

    public static float dp2px(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(float sp, Context context) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Rotates (x, y) about (px, py) by degree, in the same direction as Canvas.rotate, and writes
     * the result into coords, which is returned.
     */
    public static PointF rotatePoint(PointF coords, float degree, float x, float y, float px, float py) {
        double radian = Math.toRadians(degree);
        double cos = Math.cos(radian);
        double sin = Math.sin(radian);
        float dx = x - px;
        float dy = y - py;
        coords.x = (float) (dx * cos - dy * sin + px);
        coords.y = (float) (dx * sin + dy * cos + py);
        return coords;
    }

    /**
     * Scales the rect about (px, py); the edges are rounded to whole pixels.
     */
    public static void scaleRect(Rect rect, float scale, float px, float py) {
        rect.left = Math.round(px - scale * (px - rect.left));
        rect.top = Math.round(py - scale * (py - rect.top));
        rect.right = Math.round(px - scale * (px - rect.right));
        rect.bottom = Math.round(py - scale * (py - rect.bottom));
    }
}
