/*
 * Shape contract shaped like the pen one: configures a Paint, copies itself, exposes DrawShape and
 * draws helpers.
 */
package com.rallatec.draw.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rallatec.draw.DrawShape;

public interface IDrawShape {

    void config(IDrawItem item, Paint paint);

    IDrawShape copy();

    DrawShape getDShape();

    void drawHelpers(Canvas canvas, IDraw page);

}
