/*
 * Holds four distinct integer codes, 100 to 103, and the string key that marks whether GIFs are
 * shown.
 */
package me.zyq.picturelib;

public class PhotoPicker {
    public static final int ADD_FRAME_CODE = 102;
    public static final int CLIP_HEAD_CODE = 103;
    public static final int CLIP_HAND_CODE = 101;
    public static final int CLIP_BG_CODE = 100;
    // 是否显示GIF
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
}
