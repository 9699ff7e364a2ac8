package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * Clicks of the login popup: a view click, and the login button with the account and code typed.
 */
public interface OnAuthClickListener {
    void onClick(View view);

    void onLoginClick(String account, String code);
}
