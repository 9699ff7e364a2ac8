/*
 * Handles a click on an energy item on a user's home page. On the viewer's own page it asks the
 * presenter to collect straight away. On another user's page it acts only on an item whose tag
 * holds an EnergyBean of type 0 marked stealable, then shows role tips, shows a message, collects,
 * or opens a follow popup, chosen by the item's state tag and the activity's followState.
 * Confirming the popup runs FollowConfirmListener, which hands the same views to the presenter's
 * bindUser.
 */
package com.normedex.diy.mvp.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normedex.diy.event.EventTracker;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.entity.EnergyBean;
import com.normedex.diy.mvp.ui.popup.FollowUsePopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

class FollowClickListener extends ViewClickListener {
    /**
     * All three views go to the presenter so it can update the item after a request; stateView's
     * tag must hold an Integer state, since a null tag fails on unboxing.
     */
    final ImageView iconView;
    final TextView labelView;
    final TextView stateView;
    final UserHomeActivity userHomeActivity;

    FollowClickListener(UserHomeActivity userHomeActivity, TextView labelView, TextView stateView, ImageView iconView) {
        this.userHomeActivity = userHomeActivity;
        this.labelView = labelView;
        this.stateView = stateView;
        this.iconView = iconView;
    }

    @Override
    public void onViewClick(View view) {
        this.userHomeActivity.getSoundOne();
        EventTracker.track(EventTracker.USER_HOME_ENERGY);
        // A match with the logged-in user's id means the viewer owns this page; true as the last
        // flag separates this call from the collect made on another user's page.
        if (UserPrefs.getUserId() == this.userHomeActivity.userNum) {
            this.userHomeActivity.mPresenter.loadEnergyRecord(view.getId(), this.labelView, this.stateView, this.iconView, view, (Integer) this.stateView.getTag(), true);
            return;
        }
        // With no bean on the clicked view, the click is ignored.
        EnergyBean energyBean = (EnergyBean) view.getTag();
        if (energyBean == null) {
            return;
        }
        if (energyBean.getEnergyType() == 0 && 1 == energyBean.getIsSteal()) {
            // State 1 shows the role tips and queues HideRoleTipsRunnable to hide them after 2000
            // ms; a click while they are already visible does nothing, so no second hide is
            // queued.
            if ((Integer) this.stateView.getTag() == 1) {
                if (this.userHomeActivity.rlRoleTips.getVisibility() != View.VISIBLE) {
                    this.userHomeActivity.rlRoleTips.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new HideRoleTipsRunnable(this), 2000L);
                    return;
                }
                return;
            }
            // followState 1 only shows a message, any value other than 0, -1 and 1 collects with
            // false as the last flag, and 0 or -1 fall through to the follow popup.
            if (this.userHomeActivity.followState != 0 && this.userHomeActivity.followState != -1) {
                if (1 == this.userHomeActivity.followState) {
                    this.userHomeActivity.showMessage("需互相关注才可收取ta的喵爪哦");
                    return;
                } else {
                    this.userHomeActivity.mPresenter.loadEnergyRecord(view.getId(), this.labelView, this.stateView, this.iconView, view, (Integer) this.stateView.getTag(), false);
                    return;
                }
            }
            // No popup opens on a repeated fast click.
            if (this.userHomeActivity.isFastClick()) {
                return;
            }
            // The popup shows this user's nickname, avatar and pendant; its confirm listener keeps
            // the clicked view for the later presenter call.
            new XPopup.Builder(this.userHomeActivity).asCustom(new FollowUsePopup(this.userHomeActivity, this.userHomeActivity.nickName, this.userHomeActivity.avatar, this.userHomeActivity.avatarPendant, "需要互相关注才可收取ta的喵爪哦～", false, new FollowConfirmListener(this, view))).show();
        }
    }
}
