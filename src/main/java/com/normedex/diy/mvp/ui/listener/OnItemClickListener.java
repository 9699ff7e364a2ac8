package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * A click on a list item: the clicked view and the item's position.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
