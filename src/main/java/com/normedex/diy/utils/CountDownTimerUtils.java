package com.normedex.diy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a text view (a "get code" or "OK" button): while it runs the view is disabled
 * and shows the seconds left; at the end it is enabled again with its text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final String mText;
    private final String mUnit;
    private final boolean mKeepText;

    /**
     * Shows "59s", "58s" ... and then the view's own text again.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mText = textView.getText().toString();
        this.mUnit = "s";
        this.mKeepText = false;
    }

    /**
     * Shows text + "(5" + unit + ")" ... and then text.
     */
    public CountDownTimerUtils(TextView textView, String text, String unit, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mText = text;
        this.mUnit = unit;
        this.mKeepText = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 60000 ms count starts at 60.
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setEnabled(false);
        mTextView.setText(mKeepText ? mText + "(" + seconds + mUnit + ")" : seconds + mUnit);
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
