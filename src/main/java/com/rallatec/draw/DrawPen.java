package com.rallatec.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.core.IDrawPen;

/**
 * 画笔：决定触摸时由哪个手势处理以及笔触如何上色。
 */
public enum DrawPen implements IDrawPen {

    BRUSH,  // 画笔
    ERASER, // 橡皮擦，露出原图
    TEXT,   // 文字
    BITMAP; // 贴图

    /**
     * The eraser paints with the doodle's background bitmap, so a stroke shows the original
     * image again. Other pens leave the paint as the colour set it.
     */
    @Override
    public void config(IDrawItem item, Paint paint) {
        if (this == ERASER && item != null && item.getDoodle() != null) {
            Bitmap bitmap = item.getDoodle().getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
        }
    }

    @Override
    public IDrawPen copy() {
        return this;
    }

    @Override
    public DrawPen getDPen() {
        return this;
    }

    @Override
    public void drawHelpers(Canvas canvas, IDraw page) {
    }
}
