/*
 * Stores one hand account as plain fields with no logic: several ids, owner and author display
 * data, status and top flags, four time values, topic and template data, and the page content
 * strings used for a local draft. Each accessor touches exactly one field and nothing is derived,
 * so values that look related stay independent. isSelect is the only boolean, and it starts false.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * A hand account (journal page) in the user's lists, drafts and shared books. Local drafts also
 * carry their save time and a local id.
 */
public class HandAccountBean extends BaseBean {

    /**
     * id, journal, detailsId, localId and journalId are five separate ints. For example,
     * setJournal(7) leaves getId() at 0. Only detailsId lacks a setter.
     */
    private int id;
    private int journal;
    private int detailsId;
    private int localId;
    /**
     * user, userId and idNum are separate owner ints. user and idNum can be read and set, while
     * userId can only be set.
     */
    private int user;
    private int userId;
    private int idNum;
    /**
     * name and title are separate fields. setTitle("a") leaves getName() null, and setName is the
     * only way to change what getName returns.
     */
    private String name;
    private String title;
    /**
     * cover, icon, sunIcon and imageUrl are four distinct picture strings. Only cover has a
     * setter, so the other three stay as filled.
     */
    private String cover;
    private String icon;
    private String sunIcon;
    private String imageUrl;
    private String avatar;
    private String avatarPendant;
    /**
     * displayName can only be read, while remarkName can only be set. Setting a remark name does
     * not change getDisplayName().
     */
    private String displayName;
    private String remarkName;
    /**
     * status, top, topState and tagState are read-only ints and are 0 unless filled.
     */
    private int status;
    private int top;
    private int topState;
    private int tagState;
    private int templateType;
    private int isOriginal;
    private int topicsId;
    /**
     * Four time values are kept apart: time (int), createTime and createdAt (long), and updated_at
     * (long). setCreatedAt(100) leaves getCreateTime() at 0, because the two read and write
     * different fields.
     */
    private int time;
    private long createTime;
    private long createdAt;
    private long updated_at;
    /**
     * isSelect starts false and changes only through setSelect.
     */
    private boolean isSelect;
    private int journalId;
    /**
     * topicId, topicName and topicsId are separate fields. Each can only be set.
     */
    private int topicId;
    private String topicName;
    private int isPublic;
    /**
     * dataUrl through texts, along with templateId and size, hold a page's data as strings and
     * ints. They are written one setter at a time, and no setter checks or converts what it
     * stores.
     */
    private String dataUrl;
    private int canUse;
    private int templateId;
    private int width;
    private int height;
    private String content;
    private String style;
    private String background;
    private String fileUrl;
    private String stickers;
    private String texts;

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

    public int getDetailsId() {
        return detailsId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIdNum() {
        return idNum;
    }

    public void setIdNum(int idNum) {
        this.idNum = idNum;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getSunIcon() {
        return sunIcon;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public void setAvatarPendant(String avatarPendant) {
        this.avatarPendant = avatarPendant;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getStatus() {
        return status;
    }

    public int getTop() {
        return top;
    }

    public int getTopState() {
        return topState;
    }

    public int getTagState() {
        return tagState;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setTopicsId(int topicsId) {
        this.topicsId = topicsId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }
}
