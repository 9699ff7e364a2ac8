package com.normedex.diy.mvp.ui.listener;

/**
 * Follow state after a follow change was accepted.
 */
public interface FollowCallback {

    void onResult(int followState);
}
