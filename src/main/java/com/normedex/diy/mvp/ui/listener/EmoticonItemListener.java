package com.normedex.diy.mvp.ui.listener;

/**
 * A click on an emoticon or an emoticon tab: its data and its position.
 */
public interface EmoticonItemListener<T> {
    void onItemClick(T data, int position);
}
