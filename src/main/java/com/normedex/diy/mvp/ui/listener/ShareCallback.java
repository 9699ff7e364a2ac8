package com.normedex.diy.mvp.ui.listener;

import android.view.View;

/**
 * Choices of a share panel that shares a rendered view: the view to turn into the shared picture.
 */
public interface ShareCallback {
    void onShareQQ(View view);
    void onShareQZone(View view);
    void onShareWeixin(View view);
    void onShareWeixinCircle(View view);
    void onShareByteDance(View view);
    void onShareByteDanceFriends(View view);
    void onSaveImage(View view);
}
