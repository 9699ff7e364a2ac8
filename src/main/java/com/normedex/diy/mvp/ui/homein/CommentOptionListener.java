package com.normedex.diy.mvp.ui.homein;

import commentaction.CommentActionListener;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.activity.ReportActivity;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;

/**
 * Carries the row position captured at long press through to the delete request. Ignore and cancel
 * do nothing.
 */
class CommentOptionListener implements CommentActionListener {
    final MessageBoardActivity activity;
    final int position;
    final int subPosition;

    CommentOptionListener(MessageBoardActivity activity, int position, int subPosition) {
        this.activity = activity;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public void onIgnoreAction(int commentId) {
    }

    @Override
    public void onDeleteAction(int commentId) {
        // Nothing is deleted until the user confirms.
        new XPopup.Builder(activity).asCustom(new BaseTextPopup(activity, "确定删除该留言吗?", "", "不删除", "删除", new DeleteConfirmListener(this, commentId), null)).show();
    }

    @Override
    public void onReportAction(int commentId) {
        ReportActivity.start(activity, 3, commentId, "");
    }

    @Override
    public void onCancelAction(int commentId) {
    }
}
