package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.entity.UserBean;

/**
 * A click on a user of a list and its position.
 */
public interface UserItemListener {
    void onItemClick(UserBean user, int position);
}
