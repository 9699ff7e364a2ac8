package com.normedex.diy.mvp.ui.listener;

/**
 * The save popup of a hand account reports what was chosen when it is confirmed.
 */
public interface OnCompleteListener {
    void onComplete(String time, String title, int bookId, int weatherId, boolean isShow);
}
