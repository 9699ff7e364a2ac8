/*
 * Holds one user's profile fields together with a list of relation entries, each a
 * RelationListBean with its own id, name, logo, price text, two counters and a status int. No
 * method computes or checks anything. Each getter returns exactly what was last stored, or 0 or
 * null if nothing was. The outer and nested classes share no state beyond the list reference held
 * in relation_list.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class BindSelectFriendBean {
    /**
     * Static nested class, so entries can be created without an outer BindSelectFriendBean
     * instance; the status int and both counters are plain ints whose codes are not interpreted
     * anywhere in this class.
     */
    public static class RelationListBean{
        private int bind_num;
        private int id;
        private String logo;
        private String name;
        /**
         * Kept as a String rather than a number, so any arithmetic or comparison on the price
         * needs parsing by the caller first.
         */
        private String price;
        private int unlock_num;
        private int user_relation_status;

        public int getBindNum() {
            return bind_num;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getUnlockNum() {
            return unlock_num;
        }

        public int getUserRelationStatus() {
            return user_relation_status;
        }

        public void setBindNum(int bind_num) {
            this.bind_num = bind_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnlockNum(int unlock_num) {
            this.unlock_num = unlock_num;
        }

        public void setUserRelationStatus(int user_relation_status) {
            this.user_relation_status = user_relation_status;
        }
    }

    //昵称
    private String nickname;
    private int record;
    //id number
    private int id_num;
    /**
     * Nested status object of another bean type; null until setStatusTab is called.
     */
    private UserStatusBean status_tab;
    /**
     * Stored and handed out by reference: getRelationList returns this same list object, so
     * changes made through it by a caller show up here, and it stays null when never set.
     */
    private List<RelationListBean> relation_list;

    private String avatar;
    private String avatar_pendant;
    //签名
    private String user_sign;
    private int user;
    private int relation_status;
    private int invite_user;
    private int invite_time;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }


    public int getIdNum() {
        return id_num;
    }

    public int getInviteTime() {
        return invite_time;
    }

    public int getInviteUser() {
        return invite_user;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRecord() {
        return record;
    }

    /**
     * Returns the stored list itself, not a copy; callers must check for null before iterating.
     */
    public List<RelationListBean> getRelationList() {
        return relation_list;
    }

    public int getRelationStatus() {
        return relation_status;
    }

    public UserStatusBean getStatusTab() {
        return status_tab;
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


    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setInviteTime(int invite_time) {
        this.invite_time = invite_time;
    }

    public void setInviteUser(int invite_user) {
        this.invite_user = invite_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRelationList(List<RelationListBean> relation_list) {
        this.relation_list = relation_list;
    }

    public void setRelationStatus(int relation_status) {
        this.relation_status = relation_status;
    }

    public void setStatusTab(UserStatusBean status_tab) {
        this.status_tab = status_tab;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String user_sign) {
        this.user_sign = user_sign;
    }


}
