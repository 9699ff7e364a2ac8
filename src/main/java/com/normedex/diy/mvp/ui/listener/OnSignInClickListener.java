package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * A click in the sign-in popups: the view, the item's position and the day it stands for.
 */
public interface OnSignInClickListener {
    void onClick(View view, int position, int day);
}
