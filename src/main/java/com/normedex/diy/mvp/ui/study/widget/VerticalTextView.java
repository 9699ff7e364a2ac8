/*
 * Lays out and draws text one character per square cell, filling each column top to bottom and
 * placing the columns from the right edge leftwards. The measured size comes from the text length
 * and the column length, so both setters request a new layout as well as a redraw.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖排文字：每列 columnLength 个字，从右往左排列。
 */
public class VerticalTextView extends View {

    private CharSequence text = "";
    private int columnLength = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(CharSequence text) {
        // Null is stored as "", so length() and charAt() in measuring and drawing never see null.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setColumnLength(int columnLength) {
        // At least 1, because onMeasure and onDraw divide by the column length.
        this.columnLength = Math.max(1, columnLength);
        requestLayout();
        invalidate();
    }

    private float cellSize() {
        // Each character gets a square cell 1.2 times the text size on both axes.
        return paint.getTextSize() * 1.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is a rounded-up division: 7 characters with a column length of 3 give 3 columns,
        // and rows is min(7, 3) = 3. Empty text gives 0 by 0, so only the padding is measured.
        int columns = (text.length() + columnLength - 1) / columnLength;
        int rows = Math.min(text.length(), columnLength);
        int width = (int) Math.ceil(columns * cellSize()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(rows * cellSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Column 0 is drawn against the right padding edge, and each later column moves one cell
        // to the left.
        float right = getWidth() - getPaddingRight();
        for (int i = 0; i < text.length(); i++) {
            int column = i / columnLength;
            int row = i % columnLength;
            float x = right - cell * column - cell / 2f;
            // The baseline is shifted by half of ascent+descent so the character is centred in its
            // cell.
            float y = getPaddingTop() + cell * row + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
        }
    }
}
