/*
 * Color contract: configures a Paint for an item and matrix, and yields DrawColor values.
 */
package com.rallatec.draw.core;

import android.graphics.Matrix;
import android.graphics.Paint;

import com.rallatec.draw.DrawColor;

public interface IDrawColor {

    void config(IDrawItem item, Matrix matrix, Paint paint);

    DrawColor copy();

    DrawColor getDColor();

}
