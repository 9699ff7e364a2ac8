/*
 * Holds one entry shown under a notice: the poster's avatar, pendant, nickname, sign, area and
 * ids, the text content, pictures, agree count and flags, a record and time, and a list of
 * ReplyBean replies. Every constructor sets the int type, so each instance carries a kind chosen
 * when it is built; setType can change it later. The nested ReplyBean carries a reply's author
 * fields, content and leave_msg_id, filled only through its setters.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeDetailsBean {

    private int agree;
    private String area;
    private String avatar;
    private String avatar_pendant;
    private String content;
    private int id_num;
    private int is_agree;
    private int is_select;
    private String nickname;
    private int record;
    private int time;
    /**
     * No no-argument constructor exists, so any code creating an instance must pass a type value.
     */
    private int type;
    private int user;
    private String user_sign;
    /**
     * The first two constructors start pictures as an empty list; the third constructor and
     * setPictures store whatever list is passed, including null.
     */
    private List<String> pictures;
    /**
     * reply stays null until setReply runs, since no constructor sets it, so readers of getReply
     * must handle null.
     */
    private List<ReplyBean> reply;

    /**
     * Builds an entry of the given type with an empty picture list and every other field at its
     * default, for example null content and 0 agree.
     */
    public HomeNoticeDetailsBean(int itemType) {
        pictures = new ArrayList<>();
        type = itemType;
    }

    /**
     * Works like the one-argument form but also stores the avatar string, with no check on it.
     */
    public HomeNoticeDetailsBean(int itemType, String avatar) {
        pictures = new ArrayList<>();
        this.avatar = avatar;
        type = itemType;
    }

    /**
     * Stores the caller's list itself as pictures, so a null argument leaves pictures null and
     * later edits to that list show through this bean.
     */
    public HomeNoticeDetailsBean(int itemType, List<String> pictures) {
        new ArrayList<>();
        this.pictures = pictures;
        type = itemType;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAgree() {
        return agree;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public String getContent() {
        return content;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getIsAgree() {
        return is_agree;
    }

    public int getIsSelect() {
        return is_select;
    }

    public String getNickname() {
        return nickname;
    }


    public List<String> getPictures() {
        return pictures;
    }

    public int getRecord() {
        return record;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUser() {
        return user;
    }

    public String getUserSign() {
        return user_sign;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatarPendant) {
        avatar_pendant = avatarPendant;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdNum(int idNum) {
        id_num = idNum;
    }

    public void setIsAgree(int isAgree) {
        is_agree = isAgree;
    }

    public void setIsSelect(int isSelect) {
        is_select = isSelect;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String userSign) {
        user_sign = userSign;
    }

    /**
     * Static nested type, so it holds no reference to an enclosing entry; it belongs to an entry
     * only by sitting in that entry's reply list.
     */
    public static class ReplyBean {
        private String avatar;
        private String avatar_pendant;
        private String content;
        private int id_num;
        private int leave_msg_id;
        private String nickname;
        private int user;
        private int user_id;
        private String user_sign;

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarPendant() {
            return avatar_pendant;
        }

        public String getContent() {
            return content;
        }

        public int getIdNum() {
            return id_num;
        }

        public int getLeaveMsgId() {
            return leave_msg_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser() {
            return user;
        }

        public int getUserId() {
            return user_id;
        }

        public String getUserSign() {
            return user_sign;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarPendant(String avatarPendant) {
            avatar_pendant = avatarPendant;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIdNum(int idNum) {
            id_num = idNum;
        }

        public void setLeaveMsgId(int leaveMsgId) {
            leave_msg_id = leaveMsgId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUser(int user) {
            this.user = user;
        }

        public void setUserId(int userId) {
            user_id = userId;
        }

        public void setUserSign(String userSign) {
            user_sign = userSign;
        }
    }
}
