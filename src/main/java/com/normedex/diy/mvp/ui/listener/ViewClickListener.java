package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * Click listener whose handler is {@link #onViewClick(View)}.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
