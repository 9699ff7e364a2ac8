/*
 * Callbacks that OneKeyLogin.openLoginAuth uses to report each login route.
 */
package com.normedex.diy.thirdLogin;

public interface OnLoginListener {
    void onWXLogin();
    void onQQLogin();
    void onOtherLogin(boolean isOtherLogin);
    void onOneKeyLogin(String token);
}
