package me.zyq.picturelib.event;

import me.zyq.picturelib.entity.Photo;

/**
 * 选中图片前询问是否允许。
 */
public interface OnPicCheckListener {
    /**
     * @param selectedItemCount the number of selected photos if this one is checked too
     * @return false refuses the check
     */
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
