package com.normedex.diy.mvp.ui.listener;

/**
 * The option picked in a default-setting popup.
 */
public interface FontSelectListener {
    void onFontSelected(int mode);
}
