package com.normedex.diy.mvp.ui.popup;

/**
 * Flags the popups set about their own state (shown, asked to replace, call pending), shared
 * across popups of the running app.
 */
public class PopupState {
    public static boolean needCall;
    public static boolean sexPopupShown;
    public static boolean topPopupReplace;
    public static boolean showHomePopup;
    public static boolean showInput;
    public static boolean specPopupShown;
}
