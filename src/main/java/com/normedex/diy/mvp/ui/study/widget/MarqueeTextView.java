/*
 * A text view that always reports itself focused, so marquee scrolling set in its layout keeps
 * running when another view holds focus.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * All three constructors only pass through to AppCompatTextView, so XML attributes such as
 * ellipsize work as usual.
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        //一定要重写isFocused方法，让textView一直都能获取焦点，否则就不能实现跑马灯效果
        return true;
    }
}
