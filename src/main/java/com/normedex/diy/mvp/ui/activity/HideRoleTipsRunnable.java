package com.normedex.diy.mvp.ui.activity;

import android.view.View;

class HideRoleTipsRunnable implements Runnable {
    final FollowClickListener followClickListener;

    HideRoleTipsRunnable(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        View view = this.followClickListener.userHomeActivity.rlRoleTips;
        // Posted 2000 ms after the tips were shown. This hides them only if they are still bound
        // and visible.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        this.followClickListener.userHomeActivity.rlRoleTips.setVisibility(View.GONE);
    }
}
