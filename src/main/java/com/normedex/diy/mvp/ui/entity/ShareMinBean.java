package com.normedex.diy.mvp.ui.entity;

/**
 * created_at is a String here, unlike the int created_at in the other beans. It is kept exactly as
 * passed.
 */
public class ShareMinBean {
    private String avatar;
    private String avatar_pendant;
    private String cover_url;
    private int idNum;
    private int isPrivate;
    private int journal;
    private String name;
    private String nickname;
    private String created_at;
    private String topics_name;

    /**
     * The id argument is stored as journal and str is stored as name. The remaining arguments map
     * to the fields of the same meaning.
     */
    public ShareMinBean(int id, String str, String avatarUrl, String avatarPendant, String nick, String date, String coverUrl, String topic, boolean isPrivate, int idNum) {
        this.journal = id;
        this.name = str;
        this.avatar= avatarUrl;
        this.avatar_pendant = avatarPendant;
        this.nickname = nick;
        this.created_at = date;
        this.cover_url = coverUrl;
        this.topics_name = topic;
        // true becomes -1 and false becomes 1, so this constructor never yields 0. setIsPrivate
        // accepts any int.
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

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public void setAvatarPendant(String str) {
        this.avatar_pendant = str;
    }

    public void setCoverUrl(String str) {
        this.cover_url = str;
    }

    public void setCreatedAt(String str) {
        this.created_at = str;
    }

    public void setIdNum(int i) {
        this.idNum = i;
    }

    public void setIsPrivate(int i) {
        this.isPrivate = i;
    }

    public void setJournal(int i) {
        this.journal = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public void setTopicsName(String str) {
        this.topics_name = str;
    }

    /**
     * idNum is printed inside quotes even though it is an int.
     */
    public String toString() {
        return "ShareMinBean{isPrivate=" + this.isPrivate + ", journal=" + this.journal + ", name='" + this.name + "', avatar='" + this.avatar + "', avatar_pendant='" + this.avatar_pendant + "', nickname='" + this.nickname + "', created_at='" + this.created_at + "', cover_url='" + this.cover_url + "', topics_name='" + this.topics_name + "', idNum='" + this.idNum + "'}";
    }
}
