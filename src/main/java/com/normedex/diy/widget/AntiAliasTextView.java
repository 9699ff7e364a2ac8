/*
 * Draws its text in pink with an underline and anti-aliasing. It does this by resetting its paint
 * at each onDraw, before the normal text drawing.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 画下划线文本
 */

public class AntiAliasTextView extends AppCompatTextView {

    public AntiAliasTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        getPaint().setColor(Color.parseColor("#FBB5DF"));
        // setFlags replaces every paint flag, so anti-aliasing must be turned back on after it;
        // swapping these two lines would lose it.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
        super.onDraw(canvas);
    }

    public AntiAliasTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AntiAliasTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
