package com.normedex.diy.mvp.ui.listener;

/**
 * Actions of the text input popup of the editor.
 */
public interface OnEditInputListener {
    void onSure(String text, int textSize);

    void onFont();

    void onColor(String hexColor, int color);

    void onSet(float wordSpace, float lineSpace);

    void onBackOnClick();
}
