package com.normedex.diy.mvp.ui.fragment;

import callback.ConfirmListener;

class FollowConfirmListener implements ConfirmListener {

    final RankItemClickListener itemListener;

    FollowConfirmListener(RankItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onConfirm() {
        itemListener.fragment.mPresenter.followRankingUser(itemListener.bean, RankListFragment.getClickPosition(itemListener.fragment));
    }
}
