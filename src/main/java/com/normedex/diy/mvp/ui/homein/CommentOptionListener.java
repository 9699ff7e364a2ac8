/*
 * Handles the actions picked in the long-press popup for one row of one MessageBoardActivity.
 * Delete first shows a confirm popup, and its confirm handler, DeleteConfirmListener, reads
 * activity, position and subPosition back from this object. Report opens ReportActivity for the
 * comment id.
 */
package com.normedex.diy.mvp.ui.homein;

import com.normedex.diy.mvp.ui.listener.CommentActionListener;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.activity.ReportActivity;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;

/**
 * Carries the row position captured at long press through to the delete request. Reply and pin
 * do nothing.
 */
class CommentOptionListener implements CommentActionListener {
    final MessageBoardActivity activity;
    final int position;
    /**
     * -1 when the pressed row is a top-level message, otherwise the index inside that message's
     * reply list.
     */
    final int subPosition;

    CommentOptionListener(MessageBoardActivity activity, int position, int subPosition) {
        this.activity = activity;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public void onReply(int commentId) {
    }

    @Override
    public void onDelete(int commentId) {
        new XPopup.Builder(activity).asCustom(new BaseTextPopup(activity, "确定删除该留言吗?", "", "不删除", "删除", new DeleteConfirmListener(this, commentId), null)).show();
    }

    @Override
    public void onReport(int commentId) {
        ReportActivity.start(activity, 3, commentId, "");
    }

    @Override
    public void onPinToggle(int commentId) {
    }
}
