/*
 * Builds a four-digit PIN pad in code: a row of four indicator dots above a three-column grid of
 * twelve cells (digits 1–9, an optional forget cell, 0 and a delete cell). Each digit tap appends
 * to a shared StringBuilder and selects the indicator at the new length, and the fourth digit
 * hands the whole string to the InputListener. Delete and resetResult walk the same buffer and
 * indicator list back, so the buffer length always equals the number of selected indicators.
 * Callers register listeners and call resetResult to start a new entry.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.normedex.diy.R;

import java.util.ArrayList;

/**
 * 密码锁面板
 */
public class NumLockPanel extends LinearLayout {

    /**
     * Pixel sizes converted once from dp in the constructor, and colours read from resources;
     * initView and CircleImageView read them, so they must be set before initView runs.
     */
    private int mStrokeWidth, mNumRadius, mResultIvRadius, mPaddingLeftRight, mPaddingTopBottom, mNumTextColor, mPanelColor, mPwdColor, mForgetPwdColor;
    /**
     * Grid labels in cell order; the forget cell is found by its index 9, so the order here must
     * stay fixed.
     */
    private String[] numArr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "忘记密码", "0",};
    private LinearLayout inputResultView;
    private InputListener mInputListener;
    private ArrayList<ImageView> mResultIvList;
    /**
     * Digits entered so far, at most four; its length also picks which indicator in mResultIvList
     * is lit.
     */
    private StringBuilder mPassWord;
    private boolean isShowForget;
    private Vibrator mVibrator;
    private OnForgetListener mOnForgetListener;

    public NumLockPanel(Context context) {
        this(context, null);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumLockPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumLockPanel, defStyleAttr, 0);
        // The nlpShowForget attribute shows the forget cell; it defaults to hidden.
        isShowForget = typedArray.getBoolean(R.styleable.NumLockPanel_nlpShowForget, false);
        typedArray.recycle();

        // Every size below is in px at the device density, for example 21 dp becomes 42 px at
        // density 2.0.
        mPaddingLeftRight = dip2px(context, 21);
        mPaddingTopBottom = dip2px(context, 10);
        mPanelColor = context.getResources().getColor(R.color.color_FFD8D4);
        mPwdColor = context.getResources().getColor(R.color.text_622426);
        mForgetPwdColor = context.getResources().getColor(R.color.text_BA792C);
        mNumTextColor = context.getResources().getColor(R.color.text_622426);
        mResultIvRadius = dip2px(context, 20);
        mNumRadius = dip2px(context, 58);
        mStrokeWidth = dip2px(context, 2);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mResultIvList = new ArrayList<>();
        mPassWord = new StringBuilder();

        setOrientation(VERTICAL);
        setGravity(RelativeLayout.CENTER_HORIZONTAL);
        initView(context);
    }

    public void initView(Context context) {

        inputResultView = new LinearLayout(context);
        // Four indicators, one per PIN digit; their order in mResultIvList is the order in which
        // they light up.
        for (int i = 0; i < 4; i++) {
            ImageView processIv = new ImageView(context);
            mResultIvList.add(processIv);
            LayoutParams layoutParams = new LayoutParams(mResultIvRadius, mResultIvRadius);
            layoutParams.leftMargin = dip2px(context, 10);
            layoutParams.rightMargin = dip2px(context, 10);
            processIv.setBackgroundResource(R.drawable.drawable_pwd_select);
            processIv.setPadding(dip2px(context, 2), dip2px(context, 2), dip2px(context, 2), dip2px(context, 2));
            processIv.setLayoutParams(layoutParams);
            inputResultView.addView(processIv);
        }
        LayoutParams resultParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        resultParams.gravity = Gravity.CENTER_HORIZONTAL;
        resultParams.bottomMargin = dip2px(context, 10);
        inputResultView.setLayoutParams(resultParams);
        addView(inputResultView);

        GridLayout gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(3);
        // Each label gets a padded RelativeLayout cell whose id is its array index, so the click
        // handler can tell the forget cell (id 9) apart; the delete cell is added after the loop
        // as the twelfth grid cell.
        for (int i = 0; i < numArr.length; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setPadding(mPaddingLeftRight, mPaddingTopBottom, mPaddingLeftRight, mPaddingTopBottom);
            RelativeLayout.LayoutParams padRlParams = new RelativeLayout.LayoutParams(mNumRadius, mNumRadius);
            padRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            TextView tv = new TextView(context);
            ImageView iv = new ImageView(context);
            tv.setText(numArr[i]);
            // The forget cell gets small wrap-size text and no circle background; the other cells
            // centre the label over a circle mNumRadius across.
            if (i == 9) {
                tv.setTextColor(mForgetPwdColor);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER);
            } else {
                tv.setTextColor(mNumTextColor);
                tv.setTextSize(24);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(padRlParams);
                iv.setBackgroundResource(R.drawable.drawable_pwd_num_select);
            }
            iv.setLayoutParams(padRlParams);
            rl.setId(i);
            rl.addView(iv);
            rl.addView(tv);
            gridLayout.addView(rl);

            // INVISIBLE rather than GONE keeps the cell's slot in the grid, so 0 stays in the
            // middle column.
            if (i == 9) {
                // 根据是否开启忘记密码来显示忘记密码按钮
                rl.setVisibility(isShowForget ? VISIBLE : INVISIBLE);
            }

            rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == 9) {
                        if (mOnForgetListener != null) {
                            mOnForgetListener.onForget();
                        }
                    } else {
                        // The circle is selected as a brief press highlight that the posted
                        // Runnable clears 100 ms later; this happens even when four digits are
                        // already in.
                        iv.setSelected(true);
                        // Taps after the fourth digit are ignored until delete or resetResult
                        // shortens the buffer. Example: with "12" entered, tapping 7 gives "127"
                        // and lights indicator index 2.
                        if (mPassWord.length() < 4) {
                            mPassWord.append(tv.getText());
                            mResultIvList.get(mPassWord.length() - 1).setSelected(true);
                            // inputFinish fires only on the tap that brings the length to four,
                            // not on later taps.
                            if (mInputListener != null && mPassWord.length() == 4) {
                                mInputListener.inputFinish(mPassWord.toString());
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv.setSelected(false);
                            }
                        }, 100);
                    }
                }
            });
        }
        // Delete cell: only its inner TextView with the delete icon takes clicks, not the padded
        // cell around it.
        RelativeLayout rl = new RelativeLayout(context);
        rl.setPadding(mPaddingLeftRight, mPaddingTopBottom, mPaddingLeftRight, mPaddingTopBottom);
        RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(mNumRadius, mNumRadius);
        delParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView deleteTv = new TextView(context);
        deleteTv.setPadding(mPaddingLeftRight, 0, 0, 0);
        deleteTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_num_lock_del), null, null, null);
        deleteTv.setLayoutParams(delParams);
        deleteTv.setGravity(Gravity.CENTER);
        rl.addView(deleteTv);
        gridLayout.addView(rl);

        deleteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        LayoutParams gridLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        gridLp.gravity = Gravity.CENTER_HORIZONTAL;
        gridLayout.setLayoutParams(gridLp);
        addView(gridLayout);

    }

    /**
     * 删除
     */
    public void delete() {
        // An empty buffer has nothing to remove.
        if (mPassWord.length() == 0) {
            return;
        }
        // The indicator is cleared before the char is removed because its index comes from the
        // current length: with "127", index 2 goes dark and the buffer becomes "12". No listener
        // is told.
        mResultIvList.get(mPassWord.length() - 1).setSelected(false);
        mPassWord.deleteCharAt(mPassWord.length() - 1);
    }

    public void showErrorStatus() {

    }

    /**
     * 重置密码
     */
    public void resetResult() {
        // Clears every indicator, then the buffer; StringBuilder.delete caps the end at the
        // current length, so a partly filled buffer is emptied too.
        for (int i = 0; i < mResultIvList.size(); i++) {
            mResultIvList.get(i).setSelected(false);
        }
        mPassWord.delete(0, 4);
    }

    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

    public void setForgetListener(OnForgetListener onForgetListener) {
        mOnForgetListener = onForgetListener;
    }

    /**
     * Converts dp to px rounded to the nearest pixel: 21 dp at density 2.75 gives 57.75 + 0.5 =
     * 58.25, cast to 58.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inner, non-static image view that paints a circle behind its image using the panel's
     * mPwdColor and mStrokeWidth, so it needs an enclosing panel instance.
     */
    public class CircleImageView extends AppCompatImageView {

        private Paint mPaint;
        private int mWidth, mHeight;

        public CircleImageView(Context context) {
            this(context, null);
        }

        public CircleImageView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public void initView(Context context) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mPwdColor);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setAntiAlias(true);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mWidth = w;
            mHeight = h;
        }

        @Override
        public void draw(Canvas canvas) {
            // The circle is drawn before super.draw so the image lies on top; it is centred, with
            // a radius of half the width less 6 px.
            canvas.drawCircle(mWidth / 2.0f, mHeight / 2.0f, mWidth / 2.0f - 6, mPaint);
            super.draw(canvas);
        }

        /**
         * These setters switch between a filled circle, an outlined circle, or a fill in the given
         * colour, and invalidate to repaint.
         */
        public void setFillCircle() {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mPwdColor);
            invalidate();
        }

        public void setStrokeCircle() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mPwdColor);
            invalidate();
        }

        public void setFillCircleBg(int color) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color);
            invalidate();
        }
    }

    public interface InputListener {
        void inputFinish(String data);
    }

    public interface OnForgetListener {
        void onForget();
    }

}
