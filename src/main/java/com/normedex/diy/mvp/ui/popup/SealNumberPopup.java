/*
 * Shows a centered notice that the account is banned, giving the reason and the ban's remaining
 * time, plus a button that opens QQ at the seal contact number from AppSettings. onCreate picks
 * one of three displays from endTime: a fixed label for a negative value, a live HH:MM:SS
 * countdown when at most one day remains, or a whole-day count otherwise. Every display goes
 * through setContent, which rebuilds the sentence and colors the reason and the time. onDismiss
 * and onDestroy both cancel and clear the shared countdown timer.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.AppInstallUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 封号
 */

public class SealNumberPopup extends CenterPopupView {

    private String reason;
    /**
     * Epoch milliseconds compared against System.currentTimeMillis(); any negative value selects
     * the fixed label instead of a duration.
     */
    private long endTime;
    private TextView contentView, cancelView;
    private String fullText = "",prefix = "因",suffix = "，账号被封禁：";

    private final int dayMillis = 24 * 60 * 60 * 1000;
    private CountDownTimer countDownTimer;
    private int hours,minutes,seconds;
    private String hoursText,minutesText,secondsText;

    public SealNumberPopup(@NonNull Context context, long endTime, String reason) {
        super(context);
        this.endTime = endTime;
        this.reason = reason;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_seal_number;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.popup_content);
        cancelView = findViewById(R.id.popup_cancel);
        if (endTime < 0 ) {
            setContent("永久");
        } else if (endTime - System.currentTimeMillis() <= dayMillis) {
            try {
                countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,000 ms left gives 1 hour; the 125,000 ms remainder gives
                        // 2 minutes and the 5,000 ms after that gives 5 seconds. With leading
                        // zeros added below, this shows as 01:02:05.
                        hours = (int) ((millisUntilFinished % (dayMillis)) / (60 * 60 * 1000));//相差小时
                        minutes = (int) ((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000));//相差分钟数
                        seconds = (int) ((millisUntilFinished % (60 * 1000)) / 1000);//相差秒数
                        hoursText = hours >= 10 ? String.valueOf(hours) : "0" + hours;
                        minutesText = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
                        secondsText = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
                        setContent(hoursText+":"+minutesText+":"+secondsText);
                    }

                    @Override
                    public void onFinish() {
                        setContent("0天");
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Integer division truncates, so 2.9 days left shows as 2 days.
            setContent((int) ((endTime - System.currentTimeMillis()) / dayMillis) + "天");
        }

        // The contact number is read from AppSettings both for this text and again when the button
        // is clicked.
        cancelView.setText(getContext().getString(R.string.popup_seal_number_qq, AppSettings.getInstance().getSealQq()));
        cancelView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                AppInstallUtils.openQq(getContext(),AppSettings.getInstance().getSealQq());
                // Opening QQ and calling dismiss() happen on every click, whatever openQq does.
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stopping the timer keeps onTick from rewriting the text after the popup is gone. Setting
        // it to null makes the later check in onDestroy skip a second cancel.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    private void setContent(String time) {
        // Does nothing until onCreate has found contentView.
        if(contentView!=null) {

            // reason must be non-null, since its length sets both span bounds; the text is prefix,
            // reason, suffix, then the time string.
            fullText = prefix + reason + suffix + time;
            SpannableString spannableString = new SpannableString(fullText);
            // Covers exactly the reason characters, from the end of prefix to the start of suffix;
            // the span only recolors, with the underline switched off.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_C62E2E));
                    ds.setUnderlineText(false);
                }
            }, prefix.length(), prefix.length() + reason.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Starts right after suffix and runs to the end, covering only the time string.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_C62E2E));
                    ds.setUnderlineText(false);
                }
            }, prefix.length() + reason.length() + suffix.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            contentView.setText(spannableString);
            contentView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
}
