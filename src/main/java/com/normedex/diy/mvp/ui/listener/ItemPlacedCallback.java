package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * An item of a home scene has been placed: its view (null for the background) and its left edge.
 */
public interface ItemPlacedCallback {
    void onItemPlaced(View view, int leftX);
}
