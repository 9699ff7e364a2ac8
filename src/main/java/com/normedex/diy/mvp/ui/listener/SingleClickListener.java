package com.normedex.diy.mvp.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within {@link #MIN_INTERVAL} ms of the last one it
 * passed on, so a quick double tap runs {@link #onSingleClick(View)} once.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
