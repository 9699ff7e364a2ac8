package com.normedex.diy.mvp.ui.listener;

/**
 * Actions of the long-press menu of a chat message.
 */
public interface MessageActionListener {
    void onCopy();
    void onForward();
    void onQuote();
    void onRevoke();
    void onDelete();
}
