/*
 * Stroke shapes as enum constants: config sets the paint to stroke style for HAND_WRITE and LINE
 * but leaves BITMAP_COLOR's style untouched, copy and getDShape return the constant itself, and
 * drawHelpers draws nothing.
 */
package com.rallatec.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.core.IDrawShape;

/**
 * 笔触形状：手绘、直线，以及可着色贴图（BITMAP_COLOR，颜色滤镜染色）。
 */
public enum DrawShape implements IDrawShape {

    HAND_WRITE,  // 手绘
    LINE,        // 直线
    BITMAP_COLOR; // 可着色贴图

    @Override
    public void config(IDrawItem item, Paint paint) {
        if (this != BITMAP_COLOR) {
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public IDrawShape copy() {
        return this;
    }

    @Override
    public DrawShape getDShape() {
        return this;
    }

    @Override
    public void drawHelpers(Canvas canvas, IDraw page) {
    }
}
