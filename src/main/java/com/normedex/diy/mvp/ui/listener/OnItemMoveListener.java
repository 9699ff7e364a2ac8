package com.normedex.diy.mvp.ui.listener;

/**
 * An item of a sortable list was dragged from one position to another.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
