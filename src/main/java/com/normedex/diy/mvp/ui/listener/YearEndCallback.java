package com.normedex.diy.mvp.ui.listener;

/**
 * Requests of the year-end review pages: allow paging, go back to the first page, share.
 */
public interface YearEndCallback {
    void onUserInputEnabled(boolean enabled);
    void onBackToFirst();
    void onShare();
}
