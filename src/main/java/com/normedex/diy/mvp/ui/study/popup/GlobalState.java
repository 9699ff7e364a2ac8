package com.normedex.diy.mvp.ui.study.popup;

/**
 * State shared by the study popups.
 */
public class GlobalState {
    /**
     * Cleared when the concentration end popup is built.
     */
    public static boolean refreshFlag = false;

    /**
     * Cleared when the adopt home set popup builds its content.
     */
    public static boolean active = false;

    /**
     * Cleared when the user tips popup builds its content.
     */
    public static boolean tipsShown = false;
}
