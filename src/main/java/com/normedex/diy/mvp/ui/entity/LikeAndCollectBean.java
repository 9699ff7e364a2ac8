/*
 * Holds one like-or-collect notice entry: the acting user's ids, avatar, pendant, nickname,
 * signature, remark name and flag ints, and the journal, cover and record it concerns. Most
 * members are plain accessors. Two derive a value, both using StringUtils.isEmpty as the emptiness
 * test: getDisplayCover chooses between cover_url and cover, and getDisplayName chooses a label
 * from id_num, remark_name and nickname, reading UserPrefs for the current user's id. There is no
 * getter for nickname or cover, so those fields are read only through the two derived getters.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

public class LikeAndCollectBean {

    /**
     * id, user and id_num are separate ints, and getDisplayName reads only id_num; a value of 0
     * there makes it return the deregistered-user text.
     */
    private int id;
    private int user;
    private int type;
    private String avatar;
    private String nickname;
    private String user_sign;
    private int is_read;
    private String remark_name;
    private int is_blacklist;
    private int is_official;
    private int vip_time;
    private int journal_id;
    private String cover;
    private String cover_url;
    private int record;
    private int id_num;
    private int created_at;
    private String avatar_pendant;      //头像挂件
    private int charm_value;

    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setIsBlacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public void setIsOfficial(int is_official) {
        this.is_official = is_official;
    }

    public void setIsRead(int is_read) {
        this.is_read = is_read;
    }

    public void setJournalId(int journal_id) {
        this.journal_id = journal_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRemarkName(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String user_sign) {
        this.user_sign = user_sign;
    }

    public void setVipTime(int vip_time) {
        this.vip_time = vip_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public int getCharmValue() {
        return charm_value;
    }

    /**
     * Uses cover_url when StringUtils.isEmpty rejects it as empty; otherwise falls back to cover.
     * Appending "" to cover means a null cover becomes the four-character text "null" rather than
     * a null result.
     */
    public String getDisplayCover() {
        if(StringUtils.isEmpty(getCoverUrl())){
            return cover + "";
        }
        return getCoverUrl() ;
    }

    public String getCoverUrl() {
        return cover_url;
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

    public int getIsBlacklist() {
        return is_blacklist;
    }

    public int getIsOfficial() {
        return is_official;
    }

    public int getIsRead() {
        return is_read;
    }

    public int getJournalId() {
        return journal_id;
    }

    /**
     * Mirrors NewsFansNoticeBean.getDisplayName; keep the two in step. Checks run in order: id_num
     * 0 wins even when names are set, an empty remark name gives nickname, id_num equal to
     * UserPrefs.getUserId() gives nickname, otherwise the remark name.
     */
    public String getDisplayName() {
        //注销用户
        if (id_num == 0) {
            return "用户已注销";
        }
        if (StringUtils.isEmpty(getRemarkName())) {
            return nickname;
        }
        // The check uses id_num, not the user field. Example: with id_num 5, remark "R" and
        // nickname "N", the result is "N" when UserPrefs.getUserId() is 5 and "R" otherwise.
        if (id_num == UserPrefs.getUserId()) {
            return nickname;
        }
        return getRemarkName();
    }

    public int getRecord() {
        return record;
    }

    public String getRemarkName() {
        return remark_name;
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

    public int getVipTime() {
        return vip_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setCharmValue(int charm_value) {
        this.charm_value = charm_value;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }
}
