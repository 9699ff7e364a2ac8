package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.normedex.diy.R;

/**
 * 描边TextView
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Second TextView built from the same attributes. It is drawn underneath with a thick
     * fill-and-stroke paint in the stroke colour, which shows as an outline around the real text.
     */
    private TextView backGroundText = null;
    private int strokeColor;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backGroundText = new TextView(context, attrs, defStyleAttr);
        strokeColor = getResources().getColor(R.color.white);
    }

    /**
     * Colour of the outline (white unless set).
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * Letter spacing of the text and of its outline copy alike, so the two stay aligned.
     */
    public void setMLetterSpacing(float spacing) {
        backGroundText.setLetterSpacing(spacing);
        setLetterSpacing(spacing);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strText = backGroundText.getText();
        // Copies this view's text to the background copy whenever it differs, before both are
        // measured with the same specs.
        if (strText == null || !strText.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        init();
        // Background first, so the normal text is painted over its outline.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint backPaint = backGroundText.getPaint();
        backPaint.setStrokeWidth(8);
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(strokeColor);
        backGroundText.setGravity(getGravity());
    }
}
