/*
 * Confirm handler for the follow popup that FollowClickListener opens: it passes the viewed user's
 * numbers, the current followState and the clicked energy item's id, views and state tag to the
 * presenter's bindUser in one call, with false as the last flag.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class FollowConfirmListener implements OnConfirmListener {
    final FollowClickListener followClickListener;
    final View view;

    FollowConfirmListener(FollowClickListener followClickListener, View view) {
        this.followClickListener = followClickListener;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        this.followClickListener.userHomeActivity.mPresenter.bindUser(this.followClickListener.userHomeActivity.userNum, this.followClickListener.userHomeActivity.userId, this.followClickListener.userHomeActivity.followState, this.view.getId(), this.followClickListener.labelView, this.followClickListener.stateView, this.followClickListener.iconView, this.view, (Integer) this.followClickListener.stateView.getTag(), false);
    }
}
