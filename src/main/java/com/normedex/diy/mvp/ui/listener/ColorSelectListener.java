package com.normedex.diy.mvp.ui.listener;

/**
 * The colour picked, as a hex string.
 */
public interface ColorSelectListener {
    void onColorSelected(String hexColor);
}
