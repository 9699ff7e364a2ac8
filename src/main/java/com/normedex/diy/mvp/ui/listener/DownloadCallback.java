package com.normedex.diy.mvp.ui.listener;

/**
 * Progress of a file download: started, done with the local file path, or failed. Start and
 * failure do nothing unless a caller needs them.
 */
public interface DownloadCallback {
    default void onStart() {
    }

    void onSuccess(String filePath);

    default void onFailure() {
    }
}
