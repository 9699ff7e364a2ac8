package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

public class ShareMessageBean  extends BaseBean{
    /**
     * Leaves id_num at 0, so getDisplayName returns the deregistered text until setIdNum is
     * called.
     */
    public ShareMessageBean(){}

    private String avatar;// 用户头像
    private String avatar_pendant;
    private int created_at;
    private int id;
    private int id_num;
    private String nickname;
    private String remark_name;
    private String title;// 标题
    private int user;

    public String getAvatarPendant() {
        return this.avatar_pendant;
    }

    public int getCreatedAt() {
        return this.created_at;
    }

    public int getId() {
        return this.id;
    }

    public int getIdNum() {
        return this.id_num;
    }

    /**
     * The order of checks matters. An id_num of 0 always gives the deregistered text. Otherwise an
     * empty remark name gives the nickname. A remark name is shown only when the message is not
     * the logged-in user's own, judged by comparing id_num with UserPrefs.getUserId().
     */
    public String getDisplayName() {
        // 如果用户未注销
        if (id_num != 0) {
            // 如果用户的备注昵称为空
            if (StringUtils.isEmpty(getRemarkName())) {
                return this.nickname;
            }

            // 当前登录用户自己显示昵称
            if (id_num == UserPrefs.getUserId()) {
                return this.nickname;
            }

            // 备注昵称不为空
            return getRemarkName();
        }

        return "用户已注销";
    }

    public String getRemarkName() {
        return this.remark_name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getUser() {
        return this.user;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarkName(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(int user) {
        this.user = user;
    }

    /**
     * Sets only title and created_at. id_num stays 0, so getDisplayName returns the deregistered
     * text for beans built this way.
     */
    public ShareMessageBean(String title, int created_at) {
        this.title = title;
        this.created_at = created_at;
    }
}
