/*
 * Holds one comment or mention message. It carries ids linking it to a parent, a journal and an
 * at-comment, the author's profile fields, read and blacklist flags, and message text. Besides
 * plain accessors, getDisplayName picks the name to show. It reads the logged-in user's id from
 * UserPrefs and tests the remark with StringUtils.isEmpty. No other method holds logic.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

public class CommentAndAtBean extends BaseBean {

    private int id; //留言id
    private int parents_id; //父级id
    private int user;   //评论用户
    /**
     * Kept apart from user and id_num; getDisplayName reads neither of these two.
     */
    private int home_user_id;
    private int home_user_id_num;
    private int journal_id;   //日记Id
    private String remark_name;
    private int is_read;
    private int created_at;
    private int reply_count; //回复数量
    private String comment_text; //评论内容
    private int comment_type;   //评论类型
    private int at_comment_id;   //提到评论ID

    /**
     * Int flag stored as given; nothing in this class branches on it.
     */
    private int is_blacklist;
    private int is_official; //官方标识
    private String nickname;
    private String cover;
    private int message_type;
    private String message_text;
    private String level_badge;  //等级图标
    private int id_num; //id number
    /**
     * Separate from id: id and comment are two distinct int fields, set and read independently.
     */
    private int comment; //评论ID
    private int vip_time;
    private UserBean.auditOfficialBean audit_official; //官方认证
    private String avatar_pendant; //头像挂件
    /**
     * Same type as audit_official, held in a separate field with its own accessors.
     */
    private UserBean.auditOfficialBean recommend_official;

    private String avatar;

    private String user_sign;


    public int getReplyCount() {
        return reply_count;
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

    public void setAtCommentId(int at_comment_id) {
        this.at_comment_id = at_comment_id;
    }

    public void setAuditOfficial(UserBean.auditOfficialBean audit_official) {
        this.audit_official = audit_official;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCommentText(String comment_text) {
        this.comment_text = comment_text;
    }

    public void setCommentType(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setHomeUserId(int home_user_id) {
        this.home_user_id = home_user_id;
    }

    public void setHomeUserIdNum(int home_user_id_num) {
        this.home_user_id_num = home_user_id_num;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public void setLevelBadge(String level_badge) {
        this.level_badge = level_badge;
    }

    public void setMessageText(String message_text) {
        this.message_text = message_text;
    }

    public void setMessageType(int message_type) {
        this.message_type = message_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentsId(int parents_id) {
        this.parents_id = parents_id;
    }

    public int getAtCommentId() {
        return at_comment_id;
    }

    public void setRecommendOfficial(UserBean.auditOfficialBean recommend_official) {
        this.recommend_official = recommend_official;
    }

    public UserBean.auditOfficialBean getAuditOfficial() {
        return audit_official;
    }

    public void setRemarkName(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public void setReplyCount(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getComment() {
        return comment;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getCommentText() {
        return comment_text;
    }

    public void setUserSign(String user_sign) {
        this.user_sign = user_sign;
    }

    public int getCommentType() {
        return comment_type;
    }

    public void setVipTime(int vip_time) {
        this.vip_time = vip_time;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getHomeUserId() {
        return home_user_id;
    }

    public int getHomeUserIdNum() {
        return home_user_id_num;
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

    public String getLevelBadge() {
        return level_badge;
    }

    public String getMessageText() {
        return message_text;
    }

    public int getMessageType() {
        return message_type;
    }

    /**
     * Picks the name in this order: an id_num of 0 gives the fixed placeholder text, an empty
     * remark gives nickname, a remark on an id_num equal to UserPrefs.getUserId() gives nickname,
     * and any other case gives the remark. Example: id_num 42, remark "Bob", nickname "bob_1" and
     * current id 7 returns "Bob"; with current id 42 it returns "bob_1".
     */
    public String getDisplayName() {
        // The id_num test comes first, so the placeholder wins over any nickname or remark that is
        // also set.
        if (id_num == 0) {
            return "用户已注销";
        } else {
            if (StringUtils.isEmpty(getRemarkName())) {
                // nickname is returned as stored, so this can be null when the remark is empty.
                return nickname;
            } else {
                // Compares id_num, not user, with the stored current-user id, so the remark is
                // skipped only on an exact id_num match.
                if (id_num == UserPrefs.getUserId()) {
                    return nickname;
                }
                return getRemarkName();
            }
        }
    }

    public int getParentsId() {
        return parents_id;
    }

    public UserBean.auditOfficialBean getRecommendOfficial() {
        return recommend_official;
    }

    public String getRemarkName() {
        return remark_name;
    }
}
