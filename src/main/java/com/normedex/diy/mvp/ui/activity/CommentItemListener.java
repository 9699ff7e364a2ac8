/*
 * Handles the menu actions for one pressed comment or reply: reply, delete, report and pin toggle.
 * A non-null comment means a top-level comment was pressed, and a null comment means a reply was
 * pressed; position is the comment's adapter index and childPosition the reply's index within it.
 * Replying writes the activity's reply state through its static setters before the shared input
 * popup opens. Deleting and pinning reach the activity's presenter either directly or through
 * CommentDeleteConfirm or CommentTopConfirm after a confirmation popup.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;
import com.normedex.diy.mvp.ui.popup.CommentTopPopup;
import com.normedex.diy.mvp.ui.popup.InputCommentPopup;

import com.normedex.diy.mvp.ui.listener.CommentActionListener;

class CommentItemListener implements CommentActionListener {
    final WorldDetailsActivity activity;
    final int position;
    final CommentBean comment;
    final int childPosition;
    final CommentBean.ReplyBean.ListBean reply;

    CommentItemListener(WorldDetailsActivity activity, int position, CommentBean comment, int childPosition, CommentBean.ReplyBean.ListBean reply) {
        this.activity = activity;
        this.position = position;
        this.comment = comment;
        this.childPosition = childPosition;
        this.reply = reply;
    }

    @Override
    public void onReply(int replyPosition) {
        // The gating matches the activity's own click listeners: a failed login check or an active
        // ban ends the call without opening anything.
        if (!LoginChecker.getInstance().intercept(this.activity, AppSettings.getInstance().getCheckConfig())) {
            if (!this.activity.isDisabled(WorldDetailsActivity.getDisableInfo(this.activity))) {
                if (this.comment != null) {
                    // A pressed comment is answered as TYPE_COMMENT and a pressed reply as
                    // TYPE_REPLY; submitComment and onCommentPosted later branch on this value.
                    WorldDetailsActivity.setCommentType(this.activity, WorldDetailsActivity.TYPE_COMMENT);
                } else {
                    WorldDetailsActivity.setCommentType(this.activity, WorldDetailsActivity.TYPE_REPLY);
                }

                WorldDetailsActivity.setReplyPosition(this.activity, this.position);
                // For a comment, the parent id and the target id are both the comment's own id.
                // For a reply, the child index is also stored, and the ids become the reply's
                // commentId and its own id.
                if (this.comment != null) {
                    int parentId = this.comment.getId();
                    WorldDetailsActivity.setReplyParentId(this.activity, parentId);
                    WorldDetailsActivity.setReplyCommentId(this.activity, parentId);
                } else {
                    WorldDetailsActivity.setReplyChildPosition(this.activity, this.childPosition);
                    if (this.reply != null) {
                        WorldDetailsActivity.setReplyParentId(this.activity, this.reply.getCommentId());
                        WorldDetailsActivity.setReplyCommentId(this.activity, this.reply.getId());
                    }
                }

                InputCommentPopup popup = WorldDetailsActivity.getInputCommentPopup(this.activity);
                String nickname = "";
                if (this.comment != null) {
                    nickname = this.comment.getNickname();
                } else if (this.reply != null) {
                    nickname = this.reply.getNickname();
                }

                // The hint is the reply prefix followed by the target's nickname; it is empty when
                // neither object is set.
                popup.setInputHint("回复 " + nickname);
                WorldDetailsActivity.getInputCommentPopup(this.activity).show();
            }
        }
    }

    /**
     * Nothing is deleted until the popup's confirm button runs CommentDeleteConfirm.
     */
    @Override
    public void onDelete(int replyPosition) {
        (new XPopup.Builder(this.activity)).asCustom(new BaseTextPopup(this.activity, "确定删除该评论吗?", "", "不删除", "删除", new CommentDeleteConfirm(this, replyPosition), null)).show();
    }

    /**
     * The report carries the pressed item's text, taken from the comment first and from the reply
     * otherwise, together with replyPosition as the menu gave it.
     */
    @Override
    public void onReport(int replyPosition) {
        String content = "";
        if (this.comment != null) {
            content = this.comment.getContent();
        } else if (this.reply != null) {
            content = this.reply.getContent();
        }

        ReportActivity.start(this.activity, 0, replyPosition, content);
    }

    @Override
    public void onPinToggle(int replyPosition) {
        // A loaded journal is required. isCommentTop was set from the pressed comment during the
        // long press, and if true the comment is unpinned. Otherwise, when the first loaded
        // comment is already pinned, CommentTopPopup asks first and CommentTopConfirm pins. With
        // no pinned comment, likeComment runs at once.
        if (WorldDetailsActivity.getJournal(this.activity) != null) {
            if (WorldDetailsActivity.isCommentTop(this.activity)) {
                this.activity.mPresenter.unlikeComment(WorldDetailsActivity.getJournal(this.activity).getId(), replyPosition, this.position, this.comment);
            } else if (WorldDetailsActivity.hasPinnedComment(this.activity)) {
                (new XPopup.Builder(this.activity)).asCustom(new CommentTopPopup(this.activity, true, new CommentTopConfirm(this, replyPosition))).show();
            } else {
                this.activity.mPresenter.likeComment(WorldDetailsActivity.getJournal(this.activity).getId(), replyPosition, this.position, this.comment);
            }

        } else {
            ToastUtils.showToast("置顶失败,手帐数据为空");
        }
    }
}
