/*
 * Makes a RelativeLayout square by using the width it is offered as both its width and its height,
 * then measuring its children at that exact size.
 */
package me.zyq.picturelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, an UNSPECIFIED width spec yields width 0, which gives a 0x0 square.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // 以测得的宽度作为宽高，保持正方形
        int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        // This second pass measures the children with width-by-width EXACTLY specs and replaces
        // the measured size set above, so the height offered by the parent is ignored.
        super.onMeasure(squareSpec, squareSpec);
    }
}
