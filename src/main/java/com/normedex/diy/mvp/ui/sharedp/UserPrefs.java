package com.normedex.diy.mvp.ui.sharedp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's stored state. Login, ids, profile, gold and VIP time are the values
 * SPUserInfo writes into the default SPUtils store (same keys), so both read the same data;
 * the other fields are kept under their own keys in that store.
 */
public class UserPrefs {

    /** Store of the account-login credentials (account, password). */
    private static final String USER_SP_NAME = "user_sp";

    private static final UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
    }

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static String getSpName() {
        return SPUtils.DEFAULT_NAME;
    }

    public static String getUserSpName() {
        return USER_SP_NAME;
    }

    // ------------------------------------------------------------------ login and ids

    public boolean isLogin() {
        return SPUserInfo.isLogin();
    }

    /**
     * The credential the login response gave, sent as the "authorization" header.
     */
    public static String getToken() {
        return sp().getString("auth");
    }

    /**
     * The user's number (id_num, "暖暖号"): the callers compare it with journals' userId, id_num
     * and seats' user_id, show it as the user's number and send it as user_id.
     */
    public static int getUserId() {
        return SPUserInfo.getUserIDNum();
    }

    /**
     * The account id ("user"), which the callers on the instance compare with a user's "user" or
     * pass as a user page's account.
     */
    public int getAccountId() {
        return SPUserInfo.getUserId();
    }

    public static String getUserNumber() {
        return SPUserInfo.getUserIDS();
    }

    /**
     * The stored user: the "user_data" JSON when a screen saved one, else a bean built from the
     * stored fields.
     */
    public static UserBean getUser() {
        String json = sp().getString("user_data");
        if (!TextUtils.isEmpty(json)) {
            try {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                if (userBean != null) {
                    return userBean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UserBean userBean = new UserBean();
        userBean.setAuth(getToken());
        userBean.setUser(SPUserInfo.getUserId());
        userBean.setId_num(SPUserInfo.getUserIDNum());
        userBean.setNickname(SPUserInfo.getUserNickName());
        userBean.setAvatar(SPUserInfo.getUserHead());
        userBean.setMobile(getPhone());
        userBean.setUser_sign(SPUserInfo.getUserSignature());
        userBean.setSex(sp().getInt("user_sex"));
        userBean.setGold_num(SPUserInfo.getGoldNum());
        userBean.setVip_time(sp().getInt("user_vip_time"));
        userBean.setFans_num(SPUserInfo.getUserFans());
        userBean.setFollow_num(SPUserInfo.getUserFollow());
        userBean.setIs_follow(SPUserInfo.getIsFollow());
        userBean.setAgree_num(SPUserInfo.getUserAgree());
        userBean.setCollection_num(SPUserInfo.getUserCollection());
        return userBean;
    }

    // ------------------------------------------------------------------ account login

    public static String getSavedAccount() {
        return SPUtils.getInstance(USER_SP_NAME).getString("user_account");
    }

    public static String getSavedPassword() {
        return SPUtils.getInstance(USER_SP_NAME).getString("user_pwd");
    }

    // ------------------------------------------------------------------ profile

    public String getAvatar() {
        return SPUserInfo.getUserHead();
    }

    public int getAvatarId() {
        return SPUserInfo.getUserWHeadId();
    }

    public String getNickname() {
        return SPUserInfo.getUserNickName();
    }

    /**
     * The nickname, or the phone number when there is none.
     */
    public static String getUserName() {
        return SPUserInfo.getUserName();
    }

    public static String getPhone() {
        return sp().getString("user_phone");
    }

    public int getSex() {
        return sp().getInt("user_sex");
    }

    public String getDisabledSignature() {
        return sp().getString("user_disabled_signature");
    }

    public static String getArea() {
        return sp().getString("user_area");
    }

    public static String getIp() {
        return sp().getString("user_ip");
    }

    /**
     * The stored address fields ("user_address" JSON object); empty when none was stored.
     */
    public static Map<String, String> getAddress() {
        String json = sp().getString("user_address");
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<String, String> address = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
                if (address != null) {
                    return address;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    /**
     * Registration time in milliseconds.
     */
    public static long getRegisterTime() {
        return sp().getLong("user_register_time");
    }

    public static int getFansCount() {
        return SPUserInfo.getUserFans();
    }

    public static int getFollowCount() {
        return SPUserInfo.getUserFollow();
    }

    public static int getAgreeCount() {
        return SPUserInfo.getUserAgree();
    }

    public static int getCharmCount() {
        return sp().getInt("user_charm");
    }

    public static int getMessageCount() {
        return sp().getInt("user_message_count");
    }

    public static int getRelationNoticeCount() {
        return sp().getInt("relation_notice_count");
    }

    public static void setRelationNoticeCount(int count) {
        sp().put("relation_notice_count", count);
    }

    public static int getRole() {
        return sp().getInt("user_relation_role");
    }

    public void setUnlockRelationId(int relationId) {
        sp().put("unlock_relation_id", relationId);
    }

    // ------------------------------------------------------------------ level and badges

    /**
     * Level from the stored "user_exp" JSON; 0 when none is stored.
     */
    public static int getLevel() {
        String json = sp().getString("user_exp");
        if (!TextUtils.isEmpty(json)) {
            try {
                UserExpBean userExpBean = new Gson().fromJson(json, UserExpBean.class);
                if (userExpBean != null) {
                    return userExpBean.getLevel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void saveUserExp(UserExpBean userExpBean) {
        sp().putString("user_exp", new Gson().toJson(userExpBean));
    }

    public void putRewardNum(int rewardNum) {
        sp().putInt("user_reward_num", rewardNum);
    }

    public String getMedal() {
        return sp().getString("user_medal");
    }

    public int getIdentity() {
        return sp().getInt("user_identity");
    }

    public static int getOfficialType() {
        return sp().getInt("user_official_type");
    }

    public String getOfficialIcon() {
        return sp().getString("user_official_icon");
    }

    public String getOfficialTitle() {
        return sp().getString("user_official_title");
    }

    public int getRecommendLevel() {
        return sp().getInt("user_recommend_level");
    }

    public int getRecommendRole() {
        return sp().getInt("user_recommend_role");
    }

    public int getExamineRole() {
        return sp().getInt("user_examine_role");
    }

    public int getUserType() {
        return sp().getInt("user_type");
    }

    // ------------------------------------------------------------------ head pendant and background

    public static String getHeadPendant() {
        return sp().getString("user_head_pendant");
    }

    public static void setHeadPendant(String pendant) {
        sp().put("user_head_pendant", pendant);
    }

    public static int getHeadStatus() {
        return sp().getInt("user_head_status");
    }

    public static String getSpatialBg() {
        return sp().getString("user_spatial_bg");
    }

    public static void setSpatialBg(String background) {
        sp().put("user_spatial_bg", background);
    }

    // ------------------------------------------------------------------ VIP

    /**
     * VIP while user_vip_time is negative (permanent) or a future time in seconds.
     */
    public boolean isVip() {
        return SPUserInfo.isUserVip();
    }

    /**
     * The same rule for another user's vip_time: negative is permanent, 0 none, otherwise VIP
     * until that time in seconds.
     */
    public boolean isVip(int vipTime) {
        if (vipTime < 0) {
            return true;
        }
        return vipTime != 0 && vipTime > DateUtils.getCurrentDate() / 1000;
    }

    public int getVip() {
        return isVip() ? 1 : 0;
    }

    public int getVipType() {
        return isVip() ? 1 : 0;
    }

    public int getVipTime() {
        return sp().getInt("user_vip_time");
    }

    public boolean isPermanentVip() {
        return getVipTime() < 0;
    }

    public boolean isAdFree() {
        return sp().getBoolean("user_ad_free");
    }

    public boolean isFreeTrial() {
        return sp().getBoolean("user_free_trial");
    }

    // ------------------------------------------------------------------ gold and other balances

    /**
     * Gold ("喵爪") balance.
     */
    public int getGold() {
        return SPUserInfo.getGoldNum();
    }

    public int getGoldNum() {
        return SPUserInfo.getGoldNum();
    }

    public int getGoldCount() {
        return SPUserInfo.getGoldNum();
    }

    public int getPawCount() {
        return SPUserInfo.getGoldNum();
    }

    public void updateBalance(int balance) {
        SPUserInfo.setGoldNum(balance);
    }

    /**
     * Gold as the screens show it (StringUtils.convertNum).
     */
    public String getGoldText() {
        return SPUserInfo.getGold();
    }

    public String getMoneyText() {
        return SPUserInfo.getGold();
    }

    public void setGold(int gold) {
        SPUserInfo.setGoldNum(gold);
    }

    public void setGoldCount(int gold) {
        SPUserInfo.setGoldNum(gold);
    }

    public void addGold(int gold) {
        SPUserInfo.addGoldNum(gold);
    }

    public void addGoldNum(int gold) {
        SPUserInfo.addGoldNum(gold);
    }

    /**
     * Takes gold off the balance, not below zero.
     */
    public void consumeGold(int gold) {
        SPUserInfo.reduceGoldNum(gold);
    }

    public void updateGold(int price) {
        SPUserInfo.reduceGoldNum(price);
    }

    public void addDiamond(int diamond) {
        sp().put("user_diamond", sp().getInt("user_diamond") + diamond);
    }

    public int getPoints() {
        return sp().getInt("user_points");
    }

    public void setPoints(int points) {
        sp().put("user_points", points);
    }

    public void addPoints(int points) {
        setPoints(getPoints() + points);
    }

    public int getFodderCount() {
        return sp().getInt("user_fodder");
    }

    public void setFodder(int fodder) {
        sp().put("user_fodder", fodder);
    }

    // ------------------------------------------------------------------ settings

    public boolean isHomeDefault() {
        return sp().getBoolean("user_home_default", true);
    }

    public boolean isDefaultFont() {
        return sp().getBoolean("user_default_font", true);
    }

    public boolean isVoiceRemindEnabled() {
        return sp().getBoolean("user_sound_enabled", true);
    }

    public void setSoundEnabled(boolean enabled) {
        sp().put("user_sound_enabled", enabled);
    }

    public boolean isApplyCancelAccount() {
        return sp().getBoolean("user_apply_cancel_account");
    }

    public void setApplyCancelAccount(boolean apply) {
        sp().put("user_apply_cancel_account", apply);
    }
}
