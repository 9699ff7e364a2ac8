package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.mvp.presenter.WorldDetailsPresenter;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Sends the delete to the presenter with the captured list positions. onCommentDeleted checks
 * those positions against the list before removing anything.
 */
class CommentDeleteConfirm implements OnConfirmListener {
    final CommentItemListener comment;
    final int replyPosition;

    CommentDeleteConfirm(CommentItemListener comment, int parentPosition) {
        this.comment = comment;
        this.replyPosition = parentPosition;
    }

    @Override
    public void onConfirm() {
        WorldDetailsActivity activity = this.comment.activity;
        WorldDetailsPresenter presenter = (WorldDetailsPresenter) activity.mPresenter;
        presenter.deleteComment(this.replyPosition, this.comment.position, this.comment.childPosition, this.comment.comment, this.comment.reply);
    }
}
