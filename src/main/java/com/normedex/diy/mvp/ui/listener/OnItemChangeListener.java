package com.normedex.diy.mvp.ui.listener;

/**
 * The item picked from a list popup.
 */
public interface OnItemChangeListener {
    void OnItemChange(Object item);
}
