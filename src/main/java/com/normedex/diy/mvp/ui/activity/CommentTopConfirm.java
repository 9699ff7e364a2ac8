package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.mvp.presenter.WorldDetailsPresenter;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Runs when the user confirms pinning despite an existing pinned comment. It passes the journal
 * id, the popup's position and the list position to likeComment.
 */
class CommentTopConfirm implements OnConfirmListener {
    final CommentItemListener comment;
    final int replyPosition;

    CommentTopConfirm(CommentItemListener comment, int parentPosition) {
        this.comment = comment;
        this.replyPosition = parentPosition;
    }

    @Override
    public void onConfirm() {
        WorldDetailsActivity activity = this.comment.activity;
        WorldDetailsPresenter presenter = (WorldDetailsPresenter) activity.mPresenter;
        // Throws if the journal has become null since the popup opened.
        int journalId = WorldDetailsActivity.getJournal(this.comment.activity).getId();
        presenter.likeComment(journalId, this.replyPosition, this.comment.position, this.comment.comment);
    }
}
