/*
 * Carries one comment as plain data: author identity and decoration fields, the text, a creation
 * time, several flag ints and a nested ReplyBean that holds one page of ListBean replies. Nothing
 * is computed. Each getter returns its field as stored and each setter overwrites exactly one
 * field, so every field starts at 0, false or null until it is filled. The three classes only nest
 * data: a comment owns one ReplyBean, which owns a list of ListBean objects. Some fields have only
 * a getter and others only a setter, so what outside code can change differs from field to field.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

/**
 * A comment of a hand account (or a leave message) with the first page of its replies.
 */
public class CommentBean extends BaseBean {

    private int id;
    private int journalId;
    private int userId;
    /**
     * idNum has a getter and no setter, so outside code can read it but cannot change it after the
     * object is filled.
     */
    private int idNum;
    private String nickname;
    /**
     * avatar and avatarPendant can only be read here, while pendant can be both read and replaced
     * through setPendant.
     */
    private String avatar;
    private String avatarPendant;
    private String pendant;
    private String headImage;
    private String content;
    /**
     * The creation time is held as a long. setCreateTime writes it and getCreatedAt reads it back,
     * and the two names differ. The unit is not fixed by this class.
     */
    private long createdAt;
    private String ip;
    /**
     * These four int flags are read-only here and are 0 unless filled. The class attaches no
     * meaning to any particular number.
     */
    private int isOfficial;
    private int auditOfficial;
    private int recommendOfficial;
    private int isTop;
    /**
     * In this comment levelBadge is a String, but in ListBean it is an int, so the two cannot be
     * copied across directly.
     */
    private String levelBadge;
    private String badge;
    private String medal;
    private int identity;
    private int sex;
    private String userNumber;
    private int vip;
    /**
     * state and status are two separate int fields with getters only. Neither is derived from the
     * other.
     */
    private int state;
    private int status;
    /**
     * reply stays null until setReply is called. Reading getReply().getList() can therefore meet
     * null at two levels: first the reply, then its list.
     */
    private ReplyBean reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJournalId() {
        return journalId;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIdNum() {
        return idNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPendant() {
        return avatarPendant;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Writes createdAt despite the setter's name. For example, setCreateTime(42) makes
     * getCreatedAt() return 42.
     */
    public void setCreateTime(long createTime) {
        this.createdAt = createTime;
    }

    public String getIp() {
        return ip;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getAuditOfficial() {
        return auditOfficial;
    }

    public int getRecommendOfficial() {
        return recommendOfficial;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLevelBadge() {
        return levelBadge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored ReplyBean itself, so calling setPage or setList on the result changes the
     * reply page held by this comment.
     */
    public ReplyBean getReply() {
        return reply;
    }

    /**
     * Replaces the whole reply page at once. Count, page and list all come from the new object.
     */
    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    /**
     * The replies of a comment: the loaded page, the count and the page number.
     */
    public static class ReplyBean extends BaseBean {

        private int count;
        /**
         * totalCount can only be read. It is a separate field from count, and neither is worked
         * out from the size of list.
         */
        private int totalCount;
        private int page;
        /**
         * list is never initialised here, so it is null until setList is called.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        /**
         * Only overwrites count. If three replies are stored with setList, getCount() still
         * returns whatever was last set, or 0.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPage() {
            return page;
        }

        /**
         * Only stores the page number. It does not load or clear list.
         */
        public void setPage(int page) {
            this.page = page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One reply. The comment routes, the comment detail route and the leave message routes each
         * fill the names they send; a reply made here is filled from the local user before the answer.
         */
        public static class ListBean extends BaseBean {

            private int id;
            /**
             * p_id, parents_id and parentId are three separate fields and nothing here merges
             * them. A parent id that arrives as parents_id = 5 leaves getParentId() and getP_id()
             * at 0. Only parentId has a setter.
             */
            private int p_id;
            private int parents_id;
            private int parentId;
            /**
             * commentId and messageId both have a getter and a setter, so a reply can be tied to a
             * comment or to a leave message. replyId and journalId can only be set.
             */
            private int commentId;
            private int messageId;
            private int replyId;
            private int journalId;
            /**
             * user and userId are separate ints, both settable. Likewise idNum is settable but
             * id_num can only be read, so the same kind of value may sit in either field.
             */
            private int user;
            private int userId;
            private int idNum;
            private int id_num;
            /**
             * The reply target can appear as targetUserId/targetIdNum (read-only),
             * toUserId/toIdNum (read and write) or to_user/to_id_num (read-only). Each pair is
             * independent, so a value stored in one pair leaves the others at 0.
             */
            private int targetUserId;
            private int targetIdNum;
            private int toUserId;
            private int toIdNum;
            private int to_user;
            private int to_id_num;
            /**
             * replyUserId can be read and set. replyToId can only be set.
             */
            private int replyUserId;
            private int replyToId;
            /**
             * Unlike the String levelBadge of the outer comment, this one is an int.
             */
            private int levelBadge;
            /**
             * Three name fields are kept: nickname and displayName can be read and set, while
             * be_nickname is read-only. Setting one does not fill the others.
             */
            private String nickname;
            private String be_nickname;
            private String displayName;
            private String avatar;
            private String avatarPendant;
            private String pendant;
            private String headImage;
            private String replyAvatar;
            private String toNickname;
            private String toAvatar;
            private String toPendant;
            private int toVip;
            /**
             * content, comment_text and messageText are three independent text fields, each with a
             * getter and a setter. A text stored in one leaves the other two null.
             */
            private String content;
            private String comment_text;
            /**
             * createTime and createdAt are separate longs. Writing one through its setter leaves
             * the other at 0.
             */
            private long createTime;
            private long createdAt;
            private String messageText;
            private String area;
            private String userSign;
            private String badge;
            private String medal;
            private int identity;
            private int sex;
            private String userNumber;
            /**
             * vip can be read and set. vipTime can only be set.
             */
            private int vip;
            private int vipTime;
            private int officialType;
            private String officialTitle;
            private String officialIcon;
            /**
             * status is both readable and settable here, unlike the getter-only status of the
             * outer comment.
             */
            private int status;

            /**
             * Builds an empty reply in which every int is 0 and every String is null. Its fields
             * are then filled one setter at a time.
             */
            public ListBean() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getP_id() {
                return p_id;
            }

            public int getParents_id() {
                return parents_id;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getMessageId() {
                return messageId;
            }

            public void setMessageId(int messageId) {
                this.messageId = messageId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public void setJournalId(int journalId) {
                this.journalId = journalId;
            }

            public int getUser() {
                return user;
            }

            public void setUser(int user) {
                this.user = user;
            }

            public int getUserId() {
                return userId;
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

            public int getId_num() {
                return id_num;
            }

            public int getTargetUserId() {
                return targetUserId;
            }

            public int getTargetIdNum() {
                return targetIdNum;
            }

            public int getToUserId() {
                return toUserId;
            }

            public void setToUserId(int toUserId) {
                this.toUserId = toUserId;
            }

            public int getToIdNum() {
                return toIdNum;
            }

            public void setToIdNum(int toIdNum) {
                this.toIdNum = toIdNum;
            }

            public int getTo_user() {
                return to_user;
            }

            public int getTo_id_num() {
                return to_id_num;
            }

            public int getReplyUserId() {
                return replyUserId;
            }

            public void setReplyUserId(int replyUserId) {
                this.replyUserId = replyUserId;
            }

            public void setReplyToId(int replyToId) {
                this.replyToId = replyToId;
            }

            public void setLevelBadge(int levelBadge) {
                this.levelBadge = levelBadge;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getBe_nickname() {
                return be_nickname;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatarPendant(String avatarPendant) {
                this.avatarPendant = avatarPendant;
            }

            public String getPendant() {
                return pendant;
            }

            public void setPendant(String pendant) {
                this.pendant = pendant;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setReplyAvatar(String replyAvatar) {
                this.replyAvatar = replyAvatar;
            }

            public void setToNickname(String toNickname) {
                this.toNickname = toNickname;
            }

            public void setToAvatar(String toAvatar) {
                this.toAvatar = toAvatar;
            }

            public void setToPendant(String toPendant) {
                this.toPendant = toPendant;
            }

            public void setToVip(int toVip) {
                this.toVip = toVip;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getComment_text() {
                return comment_text;
            }

            public void setComment_text(String comment_text) {
                this.comment_text = comment_text;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public String getMessageText() {
                return messageText;
            }

            public void setMessageText(String messageText) {
                this.messageText = messageText;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public void setMedal(String medal) {
                this.medal = medal;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setUserNumber(String userNumber) {
                this.userNumber = userNumber;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setVipTime(int vipTime) {
                this.vipTime = vipTime;
            }

            public void setOfficialType(int officialType) {
                this.officialType = officialType;
            }

            public void setOfficialTitle(String officialTitle) {
                this.officialTitle = officialTitle;
            }

            public void setOfficialIcon(String officialIcon) {
                this.officialIcon = officialIcon;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
