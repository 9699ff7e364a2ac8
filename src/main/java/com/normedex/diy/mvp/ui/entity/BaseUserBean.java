/*
 * A serializable bean holding a compact set of user fields: ids, nickname, avatar, pendant,
 * signature, official and blacklist codes, sex, level badge and vip time. getDisplayName is its
 * one derived value. It chooses between a fixed placeholder, the nickname and remark_name by
 * consulting StringUtils.isEmpty and UserPrefs.getUserId().
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

import java.io.Serializable;

/**
 * Implements Serializable directly with no serialVersionUID. The runtime therefore computes the id
 * from the class shape, and adding or removing fields changes it.
 */
public class BaseUserBean implements Serializable {
    private int user;
    private int user_id;
    private int id_num;
    private String nickname;
    private String avatar;
    private String avatar_pendant;
    private String user_sign;
    private int is_official;
    private String remark_name;
    private int is_blacklist;
    private int sex;
    private String level_badge;
    private int vip_time;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }
    public String getAvatar_pendant() {
        return avatar_pendant;
    }

    public int getId_num() {
        return id_num;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public int getIs_official() {
        return is_official;
    }

    public String getLevel_badge() {
        return level_badge;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Checks run in this order. An id_num of 0 returns the fixed placeholder text for a
     * deregistered user. An empty remark_name, per StringUtils.isEmpty, returns nickname. An
     * id_num equal to UserPrefs.getUserId() returns nickname even when a remark exists. Otherwise
     * remark_name is returned. For example, id_num 42 with remark R and a UserPrefs id of 7 gives
     * R; with a UserPrefs id of 42 it gives the nickname.
     */
    public String getDisplayName() {
        if(id_num==0){
            return "用户已注销";
        }
        if (StringUtils.isEmpty(getRemark_name())) {
            return nickname;
        } else if (id_num == UserPrefs.getUserId()) {
            return nickname;

        } else {
            return getRemark_name();
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public int getSex() {
        return sex;
    }

    public int getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_pendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setId_num(int id_num) {
        this.id_num = id_num;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    /**
     * Prints a bare {...} with no class name. Every String except level_badge is wrapped in single
     * quotes, and nulls print as null.
     */
    @Override
    public String toString() {
        return "{" +
                "user=" + user +
                ", user_id=" + user_id +
                ", id_num=" + id_num +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", vip_time=" + vip_time +
                ", avatar_pendant='" + avatar_pendant + '\'' +
                ", user_sign='" + user_sign + '\'' +
                ", is_official=" + is_official +
                ", remark_name='" + remark_name + '\'' +
                ", is_blacklist=" + is_blacklist +
                ", sex=" + sex +
                ", level_badge=" + level_badge +
                '}';
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public void setLevel_badge(String level_badge) {
        this.level_badge = level_badge;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
