package com.normedex.diy.utils.listener;

import android.view.View;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * A click listener that ignores repeated taps (SingleClickListener's interval) and passes the
 * first one to onMultiClick.
 */
public abstract class OnMultiClickListener extends SingleClickListener {

    @Override
    public void onSingleClick(View v) {
        onMultiClick(v);
    }

    public abstract void onMultiClick(View v);
}
