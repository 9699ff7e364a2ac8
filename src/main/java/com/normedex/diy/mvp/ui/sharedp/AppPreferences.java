package com.normedex.diy.mvp.ui.sharedp;

import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

/**
 * The notice switches of the notification settings screen (SetNSettingsActivity stores them in
 * the default store); each is on until switched off.
 */
public class AppPreferences {

    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    private boolean isOn(String key) {
        return SPUtils.getInstance().getBoolean(key, true);
    }

    public boolean isSysNotice() {
        return isOn("sys_notice");
    }

    public boolean isFansNotice() {
        return isOn("fans_notice");
    }

    public boolean isCommentNotice() {
        return isOn("comment_notice");
    }

    public boolean isAgreeCollectNotice() {
        return isOn("agree_collect_notice");
    }

    public boolean isEmailNotice() {
        return isOn("email_notice");
    }

    public boolean isRelationNotice() {
        return isOn("relation_notice");
    }

    public boolean isImNotice() {
        return isOn("im_notice");
    }

    public boolean isHomeMessageBoardNotice() {
        return isOn("home_message_board_notice");
    }

    /**
     * Whether this user has an IM account stored (the IM login keeps it in "im_data").
     */
    public boolean isImLoggedIn() {
        return !StringUtils.isEmpty(SPUtils.getInstance("im_data").getString("im_acc_id"));
    }
}
