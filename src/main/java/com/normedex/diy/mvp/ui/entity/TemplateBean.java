/*
 * Decodes one entry of the hand-account and author lists, with no logic beyond its accessors and
 * one effect parser. Three annotated fields each take either of two keys from the answer. Their
 * getter and setter pairs under both names read and write that one field, so a change made through
 * one name is seen through the other. All other counts and states are separate fields, set only by
 * their own key or setter.
 */
package com.normedex.diy.mvp.ui.entity;

import com.google.gson.annotations.SerializedName;
import com.normedex.diy.utils.ParticleUtils;
import java.util.List;

/**
 * A hand account (or its author) as the world, topic, search, collection and template lists show it.
 * The routes name the same counts differently (agreeCount/agreeNum/likeCount/likeNum, agreeState/
 * agreeStatus/isAgree, ...); each list reads the names its route sends. A name that a list reads
 * while a screen updates the other (likeStatus/agreeStatus, likeCount/agreeCount, focusStatus/
 * followState) is one field under both.
 */
public class TemplateBean extends BaseBean {

    private int id;
    /**
     * journal and journalId are separate fields; setJournal changes only journal, and getJournalId
     * still returns the decoded value.
     */
    private int journal;
    private int journalId;
    private int handId;
    private int templateId;
    private int worldId;
    private int type;
    private String name;
    /**
     * Four picture fields (cover, coverUrl, coverImage, image), each decoded from its own key; any
     * can be null.
     */
    private String cover;
    private String coverUrl;
    private String coverImage;
    private String image;
    private int number;
    /**
     * user, userId and uid are three separate ids; each is filled only from its own key or setter.
     */
    private int user;
    private int userId;
    private int uid;
    private int idNum;
    private int userNum;
    private int userType;
    private String nickname;
    private String avatar;
    private String avatarPendant;
    private String pendant;
    private String levelIcon;
    private String levelImage;
    private int badgeType;
    private int badgeStatus;
    private String badgeIcon;
    /**
     * Gson fills this from followState or focusStatus; on output it writes only followState.
     * getFocusStatus and getFollowState both return it.
     */
    @SerializedName(value = "followState", alternate = "focusStatus")
    private int followState;
    private int fansNum;
    /**
     * likeCollectNum and likeCollectCount are two separate fields; each list reads the one its
     * answer sends.
     */
    private int likeCollectNum;
    private int likeCollectCount;
    private int handNum;
    private int count;
    /**
     * Reads agreeCount or likeCount; setLikeCount(5) followed by getAgreeCount() gives 5, because
     * both names reach this field.
     */
    @SerializedName(value = "agreeCount", alternate = "likeCount")
    private int agreeCount;
    /**
     * agreeNum is not tied to agreeCount: setAgreeCount leaves it unchanged, so a list reading
     * agreeNum must be updated through setAgreeNum.
     */
    private int agreeNum;
    /**
     * agreeState and isAgree are separate from agreeStatus; setting one of the three does not
     * change the others.
     */
    private int agreeState;
    /**
     * Reads agreeStatus or likeStatus; setLikeStatus and setAgreeStatus write the same int.
     */
    @SerializedName(value = "agreeStatus", alternate = "likeStatus")
    private int agreeStatus;
    private int isAgree;
    /**
     * likeNum and isLike are separate from the like accessors, which go to agreeCount and
     * agreeStatus; setLikeCount never touches likeNum.
     */
    private int likeNum;
    private int isLike;
    /**
     * The five collect fields are independent; for example, setCollectCount(3) leaves collectNum,
     * collectState, collectStatus and isCollect as they were.
     */
    private int collectCount;
    private int collectNum;
    private int collectState;
    private int collectStatus;
    private int isCollect;
    private int isTemplate;
    private int isTop;
    private int showTag;
    private int tagStatus;
    private int tagType;
    private int templateStatus;
    private int vipType;
    /**
     * Raw effect text; getEffectData parses it on demand.
     */
    private String effect;
    /**
     * Three ParticleBean fields decoded as objects, each null when its key is absent; none of them
     * is linked to the effect string.
     */
    private ParticleBean particle;
    private ParticleBean particleConfig;
    private ParticleBean particleEffect;
    /**
     * Nested entries of the same type, decoded recursively; null when the answer has no workList
     * key.
     */
    private List<TemplateBean> workList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJournal() {
        return journal;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public int getJournalId() {
        return journalId;
    }

    public int getHandId() {
        return handId;
    }

    public void setHandId(int handId) {
        this.handId = handId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getWorldId() {
        return worldId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getImage() {
        return image;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getUser() {
        return user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public int getUid() {
        return uid;
    }

    public int getIdNum() {
        return idNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getUserType() {
        return userType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarPendant() {
        return avatarPendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public String getPendant() {
        return pendant;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public int getBadgeStatus() {
        return badgeStatus;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    /**
     * Another name for followState, the same value getFollowState returns.
     */
    public int getFocusStatus() {
        return followState;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getLikeCollectNum() {
        return likeCollectNum;
    }

    public int getLikeCollectCount() {
        return likeCollectCount;
    }

    public int getHandNum() {
        return handNum;
    }

    public int getCount() {
        return count;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    public int getAgreeState() {
        return agreeState;
    }

    public void setAgreeState(int agreeState) {
        this.agreeState = agreeState;
    }

    public int getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(int agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Reads agreeCount, not likeNum.
     */
    public int getLikeCount() {
        return agreeCount;
    }

    /**
     * Writes agreeCount, so getAgreeCount and getLikeCount both show the new value.
     */
    public void setLikeCount(int likeCount) {
        this.agreeCount = likeCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Reads agreeStatus, the same value as getAgreeStatus.
     */
    public int getLikeStatus() {
        return agreeStatus;
    }

    /**
     * Writes agreeStatus; agreeState, isAgree and isLike keep their own values.
     */
    public void setLikeStatus(int likeStatus) {
        this.agreeStatus = likeStatus;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getShowTag() {
        return showTag;
    }

    public int getTagStatus() {
        return tagStatus;
    }

    public int getTagType() {
        return tagType;
    }

    public int getTemplateStatus() {
        return templateStatus;
    }

    public int getVipType() {
        return vipType;
    }

    public String getEffect() {
        return effect;
    }

    public ParticleBean getParticle() {
        return particle;
    }

    public ParticleBean getParticleConfig() {
        return particleConfig;
    }

    public ParticleBean getParticleEffect() {
        return particleEffect;
    }

    public List<TemplateBean> getWorkList() {
        return workList;
    }

    /**
     * The particle effect described by the effect string, or null when it has none.
     */
    public ParticleBean getEffectData() {
        // Nothing is stored: each call parses effect again, so a caller that needs the result
        // often can keep it.
        return ParticleUtils.parse(effect);
    }
}
