/*
 * Holds one new-follower notice: the follower's ids, nickname, signature, avatar and pendant, the
 * remark name set for them, a follow flag, a read flag, and the creation time. getDisplayName is
 * the only logic. It chooses the label from id_num, remark_name and nickname and reads UserPrefs
 * for the current user's id. There is no nickname getter, so getDisplayName is the only way
 * nickname is read.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

public class NewsFansNoticeBean {

    private int id;
    private int id_num;
    private int user;
    private String nickname;
    private String user_sign;
    private String avatar;
    private String avatar_pendant;      //头像挂件
    private String remark_name;
    private int created_at;
    private int is_follow;
    private int is_read;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getIsFollow() {
        return is_follow;
    }

    public int getIsRead() {
        return is_read;
    }

    /**
     * Mirrors LikeAndCollectBean.getDisplayName; keep the two in step. Order matters: id_num 0
     * returns the deregistered text before any name is looked at, an empty remark name gives
     * nickname, id_num equal to UserPrefs.getUserId() gives nickname, otherwise the remark name.
     */
    public String getDisplayName() {
        //注销用户
        if (id_num == 0) {
            return "用户已注销";
        }
        // A null or empty remark name falls back to nickname, which is returned as is, even when
        // it is itself null.
        if (StringUtils.isEmpty(getRemarkName())) {
            return nickname;
        }
        // Example: id_num 42 with remark "R" and nickname "N" gives "N" when UserPrefs.getUserId()
        // is 42 and "R" otherwise.
        if (id_num == UserPrefs.getUserId()) {
            return nickname;
        }
        return getRemarkName();
    }

    public String getRemarkName() {
        return remark_name;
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

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setIsFollow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIsRead(int is_read) {
        this.is_read = is_read;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarkName(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String user_sign) {
        this.user_sign = user_sign;
    }

}
