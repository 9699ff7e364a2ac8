/*
 * Runs when the user confirms the delete popup from CommentItemListener.onDelete. It passes the
 * stored replyPosition and the listener's comment indices and objects to the presenter's
 * deleteComment.
 */
package com.normedex.diy.mvp.ui.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class CommentDeleteConfirm implements OnConfirmListener {
    final CommentItemListener listener;
    final int replyPosition;

    CommentDeleteConfirm(CommentItemListener listener, int replyPosition) {
        this.listener = listener;
        this.replyPosition = replyPosition;
    }

    @Override
    public void onConfirm() {
        this.listener.activity.mPresenter.deleteComment(this.replyPosition, this.listener.position, this.listener.childPosition, this.listener.comment, this.listener.reply);
    }
}
