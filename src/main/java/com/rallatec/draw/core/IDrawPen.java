/*
 * Pen contract: configures an item's Paint, copies itself, exposes its DrawPen and draws helpers
 * onto a canvas.
 */
package com.rallatec.draw.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rallatec.draw.DrawPen;

public interface IDrawPen {

    void config(IDrawItem item, Paint paint);

    IDrawPen copy();

    DrawPen getDPen();

    void drawHelpers(Canvas canvas, IDraw page);

}
