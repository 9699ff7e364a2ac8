/*
 * Wraps the system vibrator for study-room feedback; a helper built in remind mode skips the
 * picker tick but still gives the end-of-timer reminder.
 */
package com.normedex.diy.mvp.ui.study.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 自习室的震动反馈：滚轮选中时的轻触，计时结束时的提醒。
 */
public class StudyConfigHelper {

    private static final long TICK_MILLIS = 20;
    /**
     * Pattern: wait 0 ms, buzz 400, pause 200, buzz 400; the repeat index -1 below plays it once.
     */
    private static final long[] REMIND_PATTERN = {0, 400, 200, 400};

    private Vibrator vibrator;
    /** true 时用于计时服务的提醒 */
    private boolean remindMode;

    public StudyConfigHelper(Context context) {
        this(context, false);
    }

    public StudyConfigHelper(Context context, boolean remindMode) {
        // The service may be null, which both vibrate methods check before use.
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.remindMode = remindMode;
    }

    /** 滚轮选中一项时轻震一下 */
    public void onPickerSelected() {
        if (vibrator != null && vibrator.hasVibrator() && !remindMode) {
            vibrator.vibrate(TICK_MILLIS);
        }
    }

    /** 学习或休息结束时的震动提醒 */
    public void remind() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(REMIND_PATTERN, -1);
        }
    }
}
