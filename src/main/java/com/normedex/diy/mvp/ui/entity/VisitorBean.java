/*
 * Carries the display data of one visitor: avatar, pendant, badge, nickname, sign, id number, user
 * and update time, plus a type that starts at 2. All members are plain getters and setters with no
 * checks, so null strings and zero ints pass through unchanged.
 */
package com.normedex.diy.mvp.ui.entity;

public class VisitorBean {


    /**
     * Starts at 2, so a bean that never has setType called reports type 2 rather than 0.
     */
    private int type = 2;

    /**
     * Fields keep underscore names while the accessors use camel case, so anything that reads
     * fields by name sees the underscore form.
     */
    private String avatar;
    private String avatar_pendant;
    private int id_num;
    private String level_badge;
    private String nickname;
    /**
     * Stored as an int, so whatever time value is set must fit in 32 bits.
     */
    private int updated_at;
    private int user;
    private String user_sign;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public int getIdNum() {
        return id_num;
    }

    public String getLevelBadge() {
        return level_badge;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public int getUpdatedAt() {
        return updated_at;
    }

    public int getUser() {
        return user;
    }

    public String getUserSign() {
        return user_sign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatarPendant) {
        this.avatar_pendant = avatarPendant;
    }

    public void setIdNum(int idNum) {
        this.id_num = idNum;
    }

    public void setLevelBadge(String levelBadge) {
        this.level_badge = levelBadge;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updated_at = updatedAt;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String userSign) {
        this.user_sign = userSign;
    }
}
