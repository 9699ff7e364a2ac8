/*
 * Decodes one hand-account book or hand-account entry; fields absent from the answer stay 0, null
 * or false. The like flag is one field read from either isAgree or isLike, reachable through
 * getIsAgree, getIsLike and setIsAgree, while the like and collect counts are separate fields.
 * isSelect is the only boolean and, with isAgree and agreeCount, one of the few values that can
 * change after decoding.
 */
package com.normedex.diy.mvp.ui.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A hand account book of a user, or a hand account in the world lists (with its author, likes
 * and collects).
 */
public class UserHandBean extends BaseBean {

    private int id;
    /**
     * book and bookId are separate ids, each filled from its own key.
     */
    private int book;
    private int bookId;
    private int handId;
    private int journal;
    private int type;
    private String name;
    /**
     * cover is an int here, not a picture address; the picture address is imageUrl.
     */
    private int cover;
    private String imageUrl;
    private int count;
    private int num;
    private int is_pass;
    private int pwdStatus;
    private int status;
    private int userId;
    private int uid;
    private String nickname;
    private String avatar;
    private String headPendant;
    /**
     * Gson reads isAgree or isLike into this one field; output writes it as isAgree.
     */
    @SerializedName(value = "isAgree", alternate = "isLike")
    private int isAgree;
    /**
     * agreeCount and likeNum are separate: after setAgreeCount(7), getLikeNum still returns the
     * value that was sent.
     */
    private int agreeCount;
    private int likeNum;
    private int isCollect;
    private int collectNum;
    private int isTemplate;
    private int isTop;
    private int recommendType;
    private ParticleBean particle;
    /**
     * Selection state; it stays false unless the answer has an isSelect key or setSelect is
     * called.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public int getBook() {
        return book;
    }

    public int getBookId() {
        return bookId;
    }

    public int getHandId() {
        return handId;
    }

    public int getJournal() {
        return journal;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCover() {
        return cover;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public int getNum() {
        return num;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public int getPwdStatus() {
        return pwdStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeadPendant() {
        return headPendant;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    /**
     * Returns isAgree, so it always equals getIsAgree, including after setIsAgree.
     */
    public int getIsLike() {
        return isAgree;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public ParticleBean getParticle() {
        return particle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
