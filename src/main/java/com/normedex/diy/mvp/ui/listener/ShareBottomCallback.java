package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the bottom share panel of a journal or notice.
 */
public interface ShareBottomCallback {
    void onShareWechat();
    void onShareMoments();
    void onShareQq();
    void onShareQzone();
    void onShareDouyin();
    void onShareDouyinFriends();
    void onSaveCover();
    void onItemSelected(int position);
    void onCancel();
}
