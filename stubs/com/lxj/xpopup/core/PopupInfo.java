// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core.PopupInfo): the options of one popup,
// filled by XPopup.Builder and read (and changed) by the popup view.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** Read by popups before closing themselves after an action. */
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public int offsetX;
    public int offsetY;
}
