package com.normedex.diy.mvp.ui.entity;

/**
 * User profile and counters. Every int defaults to 0 and every String to null when not set, so an
 * absent count reads the same as a real zero.
 */
public class UserBean extends BaseBean {

    //user info
    private int agree_num;
    private int user;
    private int id_num;
    private int gold_num;
    private String user_sign;
    /**
     * vip_time and login_time are plain ints. This class fixes no unit for them and does no range
     * check.
     */
    private int vip_time;
    private int login_time;
    private int fans_num;
    private int follow_num;
    /**
     * is_follow is an int flag, not a boolean. Its values are whatever the source supplies.
     */
    private int is_follow;
    private int collection_num;
    /**
     * The String fields are returned exactly as stored, with no trimming or null check.
     */
    private String auth;
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * sex is an int code. This class gives its values no meaning.
     */
    private int sex;


    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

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
}
