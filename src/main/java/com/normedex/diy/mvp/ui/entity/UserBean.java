/*
 * Profile of one user: counts, follow and blacklist state, level and badge data, official marks,
 * settings and the chat account ext. Several accessors are aliases over one field. user backs
 * getUser, getUserId, setUser and setUserId; id_num backs getId_num, getIdNum, getUserNum and
 * getAccount; is_follow backs getIs_follow, getFollowState and their setters. Writing through any
 * alias therefore changes what every other alias returns. Primitive fields read 0 and object
 * fields null when never set.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class UserBean extends BaseBean {

    //user info
    private int agree_num;
    private int user;
    private int id_num;
    private int gold_num;
    private String user_sign;
    private int vip_time;
    private int login_time;
    private int fans_num;
    private int follow_num;
    private int is_follow;
    private int collection_num;
    private String auth;
    private String mobile;
    private String nickname;
    private String avatar;
    private int sex;
    /**
     * Two independent marks of the same nested type; getAuditOfficial and getRecommendOfficial
     * each return only their own field.
     */
    private auditOfficialBean audit_official;
    private auditOfficialBean recommend_official;

    public auditOfficialBean getAuditOfficial() {
        return audit_official;
    }

    public auditOfficialBean getRecommendOfficial() {
        return recommend_official;
    }


    private String avatar_pendant;
    private SettingsBean settings;
    /**
     * created_at is read only through getCreateTime and has no setter.
     */
    private int created_at;

    /**
     * Seconds; when the user joined, as the invited-friends list shows it.
     */
    public int getCreateTime() {
        return created_at;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Same field as getUserId; setUser and setUserId both write it, so setUserId(7) makes
     * getUser() return 7.
     */
    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    /**
     * Same int as getIdNum, getUserNum and getAccount; setId_num is the only setter, and changing
     * it changes all four.
     */
    public int getId_num() {
        return id_num;
    }

    public void setId_num(int id_num) {
        this.id_num = id_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public int getLogin_time() {
        return login_time;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    /**
     * Same field as getFollowState; setIs_follow and setFollowState both overwrite it.
     */
    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    private String remark_name;
    private String home_bg;
    private int charm_value;
    private int is_official;
    private int is_blacklist;
    /**
     * level is an int stored apart from user_exp; neither getter derives one from the other.
     */
    private int level;
    private String level_badge;
    private UserExpBean user_exp;
    private List<UserAchievementBean> user_achievement;
    private UserStatusBean status_tab;
    private UserExt ext;

    public int getUserId() {
        return user;
    }

    public void setUserId(int user) {
        this.user = user;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getUserNum() {
        return id_num;
    }

    public int getAccount() {
        return id_num;
    }

    public String getRemarkName() {
        return remark_name;
    }

    public void setRemarkName(String remark_name) {
        this.remark_name = remark_name;
    }

    /**
     * The remark name when set, otherwise the nickname.
     */
    public String getDisplayName() {
        // Null and empty remark names both fall back: remark null or "" gives the nickname, remark
        // "B" gives "B". With no remark and a null nickname the result is null.
        return remark_name == null || remark_name.isEmpty() ? nickname : remark_name;
    }

    public int getFollowState() {
        return is_follow;
    }

    public void setFollowState(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getHome_bg() {
        return home_bg;
    }

    public int getCharm_value() {
        return charm_value;
    }

    public int getIs_official() {
        return is_official;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_badge() {
        return level_badge;
    }

    public UserExpBean getUser_exp() {
        return user_exp;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it change this bean.
     */
    public List<UserAchievementBean> getUser_achievement() {
        return user_achievement;
    }

    public UserStatusBean getStatus_tab() {
        return status_tab;
    }

    /**
     * Returns the nested chat account; setExt replaces the whole object, and UserExt itself has
     * only getters.
     */
    public UserExt getExt() {
        return ext;
    }

    public void setExt(UserExt ext) {
        this.ext = ext;
    }

    /**
     * The user's chat account: its IM account id and token, and who may write to the user
     * (chat_type 0 all, otherwise followed users only).
     */
    public static class UserExt extends BaseBean {
        private String im_accid;
        private String im_token;
        private int chat_type;

        public String getIm_accid() {
            return im_accid;
        }

        public String getIm_token() {
            return im_token;
        }

        /**
         * This chat_type is separate from SettingsBean's own chat_type; updating one leaves the
         * other unchanged.
         */
        public int getChat_type() {
            return chat_type;
        }
    }

    /**
     * An official mark of a user: its title and icon. Absent (null) when the user has none.
     */
    public static class auditOfficialBean {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * The user's own settings; chat_type is who may send private letters (0 all, 1 followed users).
     */
    public static class SettingsBean {
        private int chat_type;

        public void setChatType(int chat_type) {
            this.chat_type = chat_type;
        }
    }
}
