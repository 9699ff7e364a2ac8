/*
 * Serves the backend configuration through one eagerly built instance. Contact and agreement
 * values come from SPConfInfo, while switches, share accounts, level lists and the web address are
 * read from the "config_data" store on each call. Empty values fall back to Api constants, or for
 * the seal QQ to the service QQ. Nothing here writes "config_data", so until that store holds the
 * keys these getters give their defaults.
 */
package com.normedex.diy.mvp.ui.sharedp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app configuration from the backend. The contact and agreement fields are the ones
 * SPConfInfo keeps; the switches and accounts are read from the "config_data" store (ints, 1 on).
 */
public class AppSettings {

    /**
     * Built when the class loads, and the private constructor below keeps it the only instance.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SPUtils config() {
        return SPUtils.getInstance("config_data");
    }

    public void saveConfig(ConfBean confBean) {
        SPConfInfo.setConfBean(confBean);
    }

    /**
     * The user agreement page; the built-in address until the configuration gave one.
     */
    public String getAgreementUrl() {
        String url = SPConfInfo.getUserAgreement();
        return StringUtils.isEmpty(url) ? Api.USER_AGREEMENT : url;
    }

    /**
     * Static, unlike the other getters, so callers use it without getInstance; it follows the same
     * empty-to-default rule as the agreement page.
     */
    public static String getPolicyUrl() {
        String url = SPConfInfo.getPrivacy();
        return StringUtils.isEmpty(url) ? Api.PRIVACY_POLICY : url;
    }

    public String getServiceQq() {
        return SPConfInfo.getQQ();
    }

    public String getSealQq() {
        String qq = config().getString("seal_qq");
        // An empty stored seal QQ falls back to the customer-service QQ from SPConfInfo.
        return StringUtils.isEmpty(qq) ? SPConfInfo.getQQ() : qq;
    }

    /**
     * Base address of the shared web pages, ending with "/".
     */
    public String getWebUrl() {
        String url = config().getString("web_url");
        return StringUtils.isEmpty(url) ? Api.APP_DOMAIN : url;
    }

    public String getTiktokAccount() {
        return config().getString("tiktok_account");
    }

    public String getXiaohongshuAccount() {
        return config().getString("xiaohongshu_account");
    }

    public String getKuaishouAccount() {
        return config().getString("kuaishou_account");
    }

    /**
     * 1 when posting a comment needs a bound phone number (LoginChecker.intercept).
     */
    public int getCheckConfig() {
        return config().getInt("comment_bind_phone", 0);
    }

    public List<String> getSelfLevelList() {
        return getStringList("self_level_list");
    }

    public List<String> getOtherLevelList() {
        return getStringList("other_level_list");
    }

    public boolean isShowStudyList() {
        // Switch defaults differ: show_study_list and user_in count as on when the key was never
        // stored (default 1), while dy_share and emoticon_update count as off (default 0). Only
        // the exact value 1 turns a switch on.
        return config().getInt("show_study_list", 1) == 1;
    }

    public boolean isUserInEnabled() {
        return config().getInt("user_in", 1) == 1;
    }

    public boolean isDyShareEnabled() {
        return config().getInt("dy_share", 0) == 1;
    }

    public boolean isEmoticonUpdate() {
        return config().getInt("emoticon_update", 0) == 1;
    }

    public boolean isDouyinInstalled() {
        return AppInstallUtils.isAppInstalled(Utils.getApp(), "com.ss.android.ugc.aweme");
    }

    /**
     * Parses a stored JSON string array with Gson, so ["a","b"] gives a list of two. An empty
     * value, the literal JSON null or malformed text each yield a new empty list, so callers never
     * get null.
     */
    private List<String> getStringList(String key) {
        String json = config().getString(key);
        if (!StringUtils.isEmpty(json)) {
            try {
                List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }
}
