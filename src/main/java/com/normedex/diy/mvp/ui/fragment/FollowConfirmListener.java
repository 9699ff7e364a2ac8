/*
 * Confirm callback for the follow popup: it asks the fragment's presenter to follow the clicked
 * entry, passing the index stored in the fragment's clickPosition.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class FollowConfirmListener implements OnConfirmListener {

    final RankItemClickListener itemListener;

    FollowConfirmListener(RankItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onConfirm() {
        itemListener.fragment.mPresenter.followRankingUser(itemListener.bean, RankListFragment.getClickPosition(itemListener.fragment));
    }
}
