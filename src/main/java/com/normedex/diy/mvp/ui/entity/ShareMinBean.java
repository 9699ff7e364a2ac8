/*
 * Holds a summary of one shared journal: its id, name, cover, topic, author avatar, pendant,
 * nickname and a date string. The constructor fills every field at once and turns its boolean
 * privacy flag into an int. The setters can later change any single field without that conversion.
 * toString prints every field.
 */
package com.normedex.diy.mvp.ui.entity;

public class ShareMinBean {
    private String avatar;
    private String avatar_pendant;
    private String cover_url;
    /**
     * idNum is camel-cased, unlike the snake_case fields here, so its getter and setter map to the
     * name idNum, not id_num.
     */
    private int idNum;
    private int isPrivate;
    private int journal;
    private String name;
    private String nickname;
    private String created_at;
    private String topics_name;

    /**
     * Arguments map by position: id goes to journal and str goes to name. The boolean isPrivate is
     * stored as -1 for true and 1 for false. Example: passing true makes getIsPrivate return -1.
     * An object built this way therefore never reads 0 there until setIsPrivate overrides it.
     */
    public ShareMinBean(int id, String str, String avatarUrl, String avatarPendant, String nick, String date, String coverUrl, String topic, boolean isPrivate, int idNum) {
        this.journal = id;
        this.name = str;
        this.avatar= avatarUrl;
        this.avatar_pendant = avatarPendant;
        this.nickname = nick;
        // created_at is a String here, unlike the int created_at in the other beans, so no number
        // conversion happens.
        this.created_at = date;
        this.cover_url = coverUrl;
        this.topics_name = topic;
        this.isPrivate = isPrivate ? -1 : 1;
        this.idNum = idNum;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatarPendant() {
        return this.avatar_pendant;
    }

    public String getCoverUrl() {
        return this.cover_url;
    }

    public String getCreatedAt() {
        return this.created_at;
    }

    public int getIdNum() {
        return this.idNum;
    }

    public int getIsPrivate() {
        return this.isPrivate;
    }

    public int getJournal() {
        return this.journal;
    }

    public String getName() {
        return this.name;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getTopicsName() {
        return this.topics_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setIdNum(int idNum) {
        this.idNum = idNum;
    }

    /**
     * Accepts any int, bypassing the -1/1 mapping the constructor applies to its boolean.
     */
    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTopicsName(String topics_name) {
        this.topics_name = topics_name;
    }

    public String toString() {
        // idNum is wrapped in single quotes in the output even though it is an int.
        return "ShareMinBean{isPrivate=" + this.isPrivate + ", journal=" + this.journal + ", name='" + this.name + "', avatar='" + this.avatar + "', avatar_pendant='" + this.avatar_pendant + "', nickname='" + this.nickname + "', created_at='" + this.created_at + "', cover_url='" + this.cover_url + "', topics_name='" + this.topics_name + "', idNum='" + this.idNum + "'}";
    }
}
