package com.normedex.diy.mvp.ui.listener;

/**
 * A click on a user name in a comment: the user id and the user's number.
 */
public interface UserNameClickListener {
    void onUserClick(int userId, int idNum);
}
