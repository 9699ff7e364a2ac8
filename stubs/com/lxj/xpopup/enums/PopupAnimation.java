// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): the stand-in shows popups without
// animation, so the value is only kept.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
