package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the more-actions popup of a hand account: share targets and edit actions.
 */
public interface ShareActionListener {
    void onShareDy();
    void onShareDyFriend();
    void onShareQQ();
    void onShareQZone();
    void onShareWechat();
    void onShareMoments();
    void onSharePicture();
    void onTopic();
    void onEdit();
    void onMove();
    void onDelete();
}
