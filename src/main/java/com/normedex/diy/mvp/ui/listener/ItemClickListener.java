package com.normedex.diy.mvp.ui.listener;

/**
 * A click on a list item: the item's data and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T data, int position);
}
