package me.zyq.picturelib.event;

/**
 * 图片保存结果及保存路径。
 */
public interface OnSavePicListener {
    /**
     * Same shape as OnSaveListener: a boolean result and a path string.
     */
    void onSaveFile(boolean saveState, String path);
}
