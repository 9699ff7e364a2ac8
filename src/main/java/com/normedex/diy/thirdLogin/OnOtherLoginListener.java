/*
 * Button taps from the ConfigUtils login row, which OneKeyLogin forwards.
 */
package com.normedex.diy.thirdLogin;

public interface OnOtherLoginListener {
    void onQQClick();
    void onWXClick();
    void onPhoneClick();

}
