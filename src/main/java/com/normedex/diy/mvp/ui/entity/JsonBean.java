/*
 * Carries one journal item as flat fields with getters: ids, author and cover strings, counts, int
 * flags, sizes, and nested level, badge and particle objects. Only some fields have setters:
 * journal, journal_json, dataUrl, the three counts, the agree/collect/top/report flags,
 * followStatus and localFilePath. No constructor or method here writes any other field, so those
 * are filled only by reflective field access or stay at their defaults. Primitive fields default
 * to 0 and object fields to null, so a missing key reads as 0 or null rather than failing.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

/**
 * A journal: its id and JSON text (kept raw, unparsed), its author, counts and the reader's state.
 */
public class JsonBean extends BaseBean {

    private int journal;
    private String journal_json;
    private int id;
    private int userId;
    private int accountId;
    private int user;
    private int userNum;
    private String name;
    private String cover;
    private String thumbnail;
    private String image;
    private String avatar;
    private String pendant;
    private String nickname;
    private String userName;
    private String authorName;
    private int topicId;
    private String topicName;
    private String shareKey;
    /**
     * The only long field; its value is returned unchanged, with no unit conversion here.
     */
    private long createTime;
    private String dataUrl;
    /**
     * Counters with setters, so code holding this object can adjust them in place and later getter
     * calls see the new value; no range check is done on what is set.
     */
    private int agreeCount;
    private int collectCount;
    private int commentCount;
    /**
     * Int state flags; no range is enforced, and a value never set reads as 0.
     */
    private int isAgree;
    private int isCollect;
    private int isTop;
    private int isReport;
    private int isPublic;
    private int isTemplate;
    private int isContributed;
    private int hasTopJournal;
    private int canUse;
    private int canShare;
    private int followStatus;
    private int templateId;
    private int templateType;
    /**
     * width and height are plain ints with no unit or aspect check; a missing value reads as 0, so
     * dividing by either needs a zero guard.
     */
    private int width;
    private int height;
    private String content;
    private String style;
    /**
     * The nested objects and the badge list stay null when absent, so callers must null-check
     * before reading into them.
     */
    private UserExpBean level;
    private List<UserAchievementBean> badges;
    /**
     * Three separate ParticleBean references (particle, particleData, editParticle); each getter
     * returns only its own field and none falls back to another.
     */
    private ParticleBean particle;
    private ParticleBean particleData;
    private int idNum;
    private String background;
    private String fileUrl;
    private String stickers;
    private String texts;
    private ParticleBean editParticle;
    private String data;
    private String localFilePath;

    public int getJournal() {
        return journal;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public String getJournal_json() {
        return journal_json;
    }

    public void setJournal_json(String journal_json) {
        this.journal_json = journal_json;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public int getUser() {
        return user;
    }

    public int getUserNum() {
        return userNum;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPendant() {
        return pendant;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getShareKey() {
        return shareKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsReport() {
        return isReport;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public int getIsContributed() {
        return isContributed;
    }

    public int getHasTopJournal() {
        return hasTopJournal;
    }

    public int getCanUse() {
        return canUse;
    }

    public int getCanShare() {
        return canShare;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public UserExpBean getLevel() {
        return level;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<UserAchievementBean> getBadges() {
        return badges;
    }

    public ParticleBean getParticle() {
        return particle;
    }

    public ParticleBean getParticleData() {
        return particleData;
    }

    public int getIdNum() {
        return idNum;
    }

    public String getBackground() {
        return background;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getStickers() {
        return stickers;
    }

    public String getTexts() {
        return texts;
    }

    public ParticleBean getEditParticle() {
        return editParticle;
    }

    public String getData() {
        return data;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
