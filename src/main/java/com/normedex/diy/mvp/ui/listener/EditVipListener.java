package com.normedex.diy.mvp.ui.listener;

/**
 * Choices of the popup that lists the VIP items used in a journal: become VIP, use them anyway,
 * or finish.
 */
public interface EditVipListener {
    void onToVip();
    void onUse();
    void onFinish();
}
