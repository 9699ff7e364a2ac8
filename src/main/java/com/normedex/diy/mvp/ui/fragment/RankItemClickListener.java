/*
 * Handles a click on a podium role frame of the ranking board. Rapid repeats and null entries are
 * ignored, and an idNum of 0 only shows a toast. Rank types 0 and 2 open the user home screen. For
 * other types, the profile page opens when the entry is the current user or isFollow is 1 or 2.
 * Otherwise, unless the login check intercepts, a follow confirmation popup appears, and its
 * confirm step runs FollowConfirmListener.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import com.normedex.diy.utils.LoginChecker;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

class RankItemClickListener extends ViewClickListener {

    final RankListFragment fragment;
    final RankingBean bean;
    final int position;

    RankItemClickListener(RankListFragment fragment, RankingBean bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) {
        if (fragment.isFastClick())
            return;
        if (bean == null)
            return;
        if (bean.getIdNum() == 0) {
            ToastUtils.show("");
            return;
        }
        // Stored before any branch so that FollowConfirmListener and the fragment's toFollow
        // handler act on this entry's index.
        RankListFragment.setClickPosition(fragment, position);
        if (RankListFragment.getRankType(fragment) == 0 || 2 == RankListFragment.getRankType(fragment)) {
            UserHomeActivity.launchWithCharm(fragment.mContext, bean.getUser(), bean.getIdNum(), 0,
                    bean.getAvatar(), bean.getDisplayName(), bean.getAvatarPendant(), 0);
        } else {
            // Values 1 and 2 are the states that onFollowStateChanged sets after a follow.
            if (UserPrefs.getUserId() == bean.getIdNum() || bean.getIsFollow() == 1 || bean.getIsFollow() == 2) {
                UserHomePageActivity.startWithIdNum(fragment.mContext, bean.getUser(), bean.getIdNum());
            } else {
                if (LoginChecker.getInstance().intercept(fragment.getActivity(), 0))
                    return;
                //关注确认弹窗
                new XPopup.Builder(fragment.mContext)
                        .asCustom(new BaseViewPopup(fragment.mContext,
                                "是否关注该用户？", "", "", new FollowConfirmListener(RankItemClickListener.this), null))
                        .show();
            }
        }
    }
}
