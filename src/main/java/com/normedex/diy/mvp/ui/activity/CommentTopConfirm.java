/*
 * Runs when the user agrees in CommentTopPopup to pin a comment even though another one is already
 * pinned. It calls likeComment with the current journal's id, which is read at confirm time, so a
 * journal must still be loaded.
 */
package com.normedex.diy.mvp.ui.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class CommentTopConfirm implements OnConfirmListener {
    final CommentItemListener listener;
    final int replyPosition;

    CommentTopConfirm(CommentItemListener listener, int replyPosition) {
        this.listener = listener;
        this.replyPosition = replyPosition;
    }

    @Override
    public void onConfirm() {
        int journalId = WorldDetailsActivity.getJournal(this.listener.activity).getId();
        this.listener.activity.mPresenter.likeComment(journalId, this.replyPosition, this.listener.position, this.listener.comment);
    }
}
