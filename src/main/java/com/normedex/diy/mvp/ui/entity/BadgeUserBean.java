/*
 * A mutable bean holding a user's profile, counters, flags and nested data: an ext object with
 * im_accid, im_token and chat_type, a status_tab, a user_exp and a list of AchievementsBean.
 * Besides plain accessors it derives three values. getDisplayName swaps in a fixed placeholder
 * when id_num is zero, getTotalGainNum adds g_agree_num to g_collection_num, and isBlacklisted
 * reads the is_blacklist code. Four string fields start as empty strings rather than null.
 * toString prints every field except user_achievement, under the prefix UserBean.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class BadgeUserBean extends BaseBean {
    /**
     * Until a setter runs, every int field reads zero and each String field declared without an
     * initialiser reads null. auth, password, login_ip and home_bg start as empty strings instead.
     */
    private int avatar_status;
    private int charm_value;
    private int fans_num;
    private int follow_num;
    private int id_num;
    /**
     * is_follow and is_sign are raw int codes, and no helper here turns them into booleans.
     */
    private int is_follow;
    private int is_sign;
    private String avatar_pendant;

    public void setAvatar_status(int avatar_status) {
        this.avatar_status = avatar_status;
    }

    public int getAvatar_status() {
        return avatar_status;
    }

    public void setCharm_value(int charm_value) {
        this.charm_value = charm_value;
    }

    public int getCharm_value() {
        return charm_value;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setId_num(int id_num) {
        this.id_num = id_num;
    }

    public int getId_num() {
        return id_num;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setAvatar_pendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public String getAvatar_pendant() {
        return avatar_pendant;
    }

    /**
     * Starts as an empty string, so getAuth() returns a non-null value until setAuth stores
     * something else. setAuth(null) is stored as given.
     */
    private String auth = "";

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }

    /**
     * user and id_num are separate ints, and getDisplayName tests only id_num.
     */
    private int user;

    public void setUser(int user) {
        this.user = user;
    }

    public int getUser() {
        return user;
    }

    /**
     * Empty by default like auth. Its getter and setter sit further down, beside getTotalGainNum.
     */
    private String password = "";

    /**
     * Has a setter but no plain getter, so the value is read back only through getDisplayName and
     * toString.
     */
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the fixed placeholder text for a deregistered user when id_num is 0, and otherwise
     * the stored nickname, which may be null. Unlike BaseUserBean.getDisplayName, it never looks
     * at remark_name. For example, id_num 0 with nickname set still gives the placeholder, and
     * id_num 15 with no nickname set gives null.
     */
    public String getDisplayName() {
        if(id_num==0){
            return "用户已注销";
        }
        return nickname;

    }


    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Stored and returned unchanged. This class's getDisplayName never consults it.
     */
    private String remark_name;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int sex;

    private int gold_num;

    private int time_limit_gold;

    public void setTime_limit_gold(int time_limit_gold) {
        this.time_limit_gold = time_limit_gold;
    }

    public int getTime_limit_gold() {
        return time_limit_gold;
    }

    private int vip_time;

    private int login_time;

    private int reg_time;

    /**
     * Has an empty-string default, so getLogin_ip() stays non-null until setLogin_ip(null) is
     * called.
     */
    private String login_ip = "";

    private int agree_num;

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    public int getLogin_time() {
        return login_time;
    }

    public void setReg_time(int reg_time) {
        this.reg_time = reg_time;
    }

    public int getReg_time() {
        return reg_time;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    private String user_sign;

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public String getUser_sign() {
        return user_sign;
    }


    /**
     * getTotalGainNum adds this to g_collection_num.
     */
    private int g_agree_num;

    public void setG_agree_num(int g_agree_num) {
        this.g_agree_num = g_agree_num;
    }

    public int getG_agree_num() {
        return g_agree_num;
    }


    private int g_collection_num;

    public void setG_collection_num(int g_collection_num) {
        this.g_collection_num = g_collection_num;
    }

    public int getG_collection_num() {
        return g_collection_num;
    }

    //获得的点赞数与收藏数之和
    public int getTotalGainNum() {
        // Plain int addition with no overflow check, so a sum past Integer.MAX_VALUE wraps to a
        // negative number. For example, 12 agrees plus 5 collections give 17.
        return g_agree_num + g_collection_num;
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setToday_visitor(int today_visitor) {
        this.today_visitor = today_visitor;
    }

    public int getToday_visitor() {
        return today_visitor;
    }

    public void setVisitor_num(int visitor_num) {
        this.visitor_num = visitor_num;
    }

    public int getVisitor_num() {
        return visitor_num;
    }

    //访客人数
    private int visitor_num;
    //今日访客数
    private int today_visitor;

    public void setNew_announcement(int new_announcement) {
        this.new_announcement = new_announcement;
    }

    public int getNew_announcement() {
        return new_announcement;
    }

    private int new_announcement;

    private int is_official;


    private int user_bind_message;

    public int getUser_bind_message() {
        return user_bind_message;
    }

    public void setUser_bind_message(int user_bind_message) {
        this.user_bind_message = user_bind_message;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    private int is_blacklist;

    /**
     * Empty-string default, like auth, password and login_ip.
     */
    private String home_bg = "";
    private int fragment;
    private int new_mail;

    /**
     * Null until setStatus_tab runs. Until then toString prints status_tab=null instead of
     * failing; once set, it prints the nested bean's own toString.
     */
    private UserStatusBean status_tab;

    //用户成就信息
    private List<AchievementsBean> user_achievement;

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this bean. It is null until set and is the one field toString leaves out.
     */
    public List<AchievementsBean> getUser_achievement() {
        return user_achievement;
    }

    /**
     * Keeps the caller's list reference as it is.
     */
    public void setUser_achievement(List<AchievementsBean> user_achievement) {
        this.user_achievement = user_achievement;
    }

    //用户离线消息条数
    private int unread_leave_message;
    //用户经验值
    private UserExpBean user_exp;

    public void setUser_exp(UserExpBean user_exp) {
        this.user_exp = user_exp;
    }

    public UserExpBean getUser_exp() {
        return user_exp;
    }


    public void setNew_mail(int new_mail) {
        this.new_mail = new_mail;
    }

    public void setUnread_leave_message(int unread_leave_message) {
        this.unread_leave_message = unread_leave_message;
    }

    public int getUnread_leave_message() {
        return unread_leave_message;
    }

    public int getNew_mail() {
        return new_mail;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    /**
     * Null until setExt runs. toString delegates to UserExt.toString when it is present and prints
     * ext=null otherwise.
     */
    private UserExt ext;
    //邀请时间
    private int invite_at;

    public void setInvite_at(int invite_at) {
        this.invite_at = invite_at;
    }

    public int getInvite_at() {
        return invite_at;
    }

    public UserStatusBean getStatus_tab() {
        return status_tab;
    }

    public void setStatus_tab(UserStatusBean status_tab) {
        this.status_tab = status_tab;
    }

    public void setFragment(int fragment) {
        this.fragment = fragment;
    }

    public int getFragment() {
        return fragment;
    }

    public void setHome_bg(String home_bg) {
        this.home_bg = home_bg;
    }

    public String getHome_bg() {
        return home_bg;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public UserExt getExt() {
        return ext;
    }

    public void setExt(UserExt ext) {
        this.ext = ext;
    }

    /**
     * A static nested holder for im_accid, im_token and chat_type, so it can be created without a
     * BadgeUserBean instance.
     */
    public static class UserExt extends BaseBean {
        private String im_accid;
        private String im_token;
        private int chat_type;

        public int getChat_type() {
            return chat_type;
        }

        public String getIm_accid() {
            return im_accid;
        }

        public String getIm_token() {
            return im_token;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }

        public void setIm_accid(String im_accid) {
            this.im_accid = im_accid;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }

        /**
         * Quotes the two strings and prints chat_type as a number, for example
         * UserExt{im_accid='a1', im_token='t1', chat_type=0}.
         */
        @Override
        public String toString() {
            return "UserExt{" +
                    "im_accid='" + im_accid + '\'' +
                    ", im_token='" + im_token + '\'' +
                    ", chat_type=" + chat_type +
                    '}';
        }
    }

    /**
     * Prints the fields in a fixed order that differs from declaration order. Nested status_tab,
     * ext and user_exp print through their own toString, nulls print as null, and user_achievement
     * is not included.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "auth='" + auth + '\'' +
                ", user=" + user +
                ", id_num=" + id_num +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", user_sign='" + user_sign + '\'' +
                ", sex=" + sex +
                ", gold_num=" + gold_num +
                ", time_limit_gold=" + time_limit_gold +
                ", vip_time=" + vip_time +
                ", login_time=" + login_time +
                ", reg_time=" + reg_time +
                ", login_ip='" + login_ip + '\'' +
                ", avatar_status=" + avatar_status +
                ", is_follow=" + is_follow +
                ", fans_num=" + fans_num +
                ", follow_num=" + follow_num +
                ", agree_num=" + agree_num +
                ", g_agree_num=" + g_agree_num +
                ", g_collection_num=" + g_collection_num +
                ", charm_value=" + charm_value +
                ", visitor_num=" + visitor_num +
                ", today_visitor=" + today_visitor +
                ", new_announcement=" + new_announcement +
                ", is_official=" + is_official +
                ", user_bind_message=" + user_bind_message +
                ", is_tourist=" + is_tourist +
                ", avatar_pendant='" + avatar_pendant + '\'' +
                ", new_mail=" + new_mail +
                ", is_sign=" + is_sign +
                ", fragment=" + fragment +
                ", is_blacklist=" + is_blacklist +
                ", home_bg='" + home_bg + '\'' +
                ", remark_name='" + remark_name + '\'' +
                ", status_tab=" + status_tab +
                ", ext=" + ext +
                ", invite_at=" + invite_at +
                ", unread_leave_message=" + unread_leave_message +
                ", user_exp=" + user_exp +
                '}';
    }

    /**
     * True for any code other than 0 and 2. So 1 gives true, 0 and 2 give false, and an unexpected
     * value such as 3 or -1 also gives true. Use getIs_blacklist when the raw code is needed.
     */
    public boolean isBlacklisted() {
        return is_blacklist != 0 && 2 != is_blacklist;
    }

    /**
     * Declared near the end but still printed by toString. It is null until setMobile runs.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * A plain int flag. Unlike is_blacklist with isBlacklisted, it has no helper that turns it
     * into a boolean.
     */
    private int is_tourist;

    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    public int getIs_tourist() {
        return is_tourist;
    }
}
