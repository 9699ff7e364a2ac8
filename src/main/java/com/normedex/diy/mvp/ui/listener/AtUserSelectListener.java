package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.entity.UserBean;

/**
 * The user picked to be mentioned.
 */
public interface AtUserSelectListener {
    void onUserSelected(UserBean user);
}
