package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the share popups of a hand account.
 */
public interface OnShareListener {
    void onWeChat();

    void onWeChatMoments();

    void onQQ();

    void onGetGold(int gold);

    void onSavePic();

    void onCancel();
}
