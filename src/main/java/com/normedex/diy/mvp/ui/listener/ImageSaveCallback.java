package com.normedex.diy.mvp.ui.listener;

/**
 * Whether a picture was saved, and where (the file path or content address), or null when it was not.
 */
public interface ImageSaveCallback {
    void onSaveResult(boolean success, String path);
}
