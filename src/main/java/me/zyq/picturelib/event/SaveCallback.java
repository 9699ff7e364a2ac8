/*
 * Receives the outcome of a save: a success flag and the file path.
 */
package me.zyq.picturelib.event;

/**
 * 图片保存结果及保存路径。
 */
public interface SaveCallback {
    void onResult(boolean isSuccess, String filePath);
}
