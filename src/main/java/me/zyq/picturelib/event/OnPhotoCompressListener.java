package me.zyq.picturelib.event;

/**
 * 一批图片全部压缩完成。
 */
public interface OnPhotoCompressListener {
    /**
     * Single notification with no arguments: no count, paths or error.
     */
    void onSuccess();
}
