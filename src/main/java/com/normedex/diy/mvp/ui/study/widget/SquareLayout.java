/*
 * A RelativeLayout that always measures itself as a square whose side equals the width it is
 * offered. Children are measured inside that square, whatever height the parent asked for.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified spec getDefaultSize returns the default 0; otherwise it returns the
        // spec's size, so a width of 300 offered under a wrap height of 500 measures 300 wide
        // here.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();//获取父容器宽高

        int childHeightSize = getMeasuredHeight();

        //高度和宽度一样

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,

                MeasureSpec.EXACTLY);

        // Reusing the exact width spec for height gives 300 by 300 in that example. The height
        // measured above does not affect the result.
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
