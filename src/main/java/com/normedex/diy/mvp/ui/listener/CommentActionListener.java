package com.normedex.diy.mvp.ui.listener;

/**
 * Actions of a comment's long-press menu, with the comment id or position the menu was opened for.
 */
public interface CommentActionListener {
    void onReply(int position);
    void onDelete(int position);
    void onReport(int position);
    void onPinToggle(int position);
}
