/*
 * Carries one comment's details: author avatar and nickname, the text and its id fields.
 * created_at is a String here, unlike the int time fields in the other beans. getDisplayName gives
 * the fixed placeholder when id_num is 0 and the nickname otherwise, with no remark step.
 */
package com.normedex.diy.mvp.ui.entity;

public class CommentDetailsBean {

    private String avatar;
    private String created_at;
    private String comment_text;
    private String nickname;
    private int comment;
    private int id_num;
    private int journal_id;


    public String getAvatar() {
        return avatar;
    }

    public int getComment() {
        return comment;
    }

    public String getCommentText() {
        return comment_text;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getJournalId() {
        return journal_id;
    }

    /**
     * No remark or current-user check, unlike the display name in CommentAndAtBean; a null
     * nickname is returned as is when id_num is non-zero.
     */
    public String getDisplayName() {
        if (id_num == 0) {
            return "用户已注销";
        } else {
            return nickname;
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCommentText(String comment_text) {
        this.comment_text = comment_text;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setJournalId(int journal_id) {
        this.journal_id = journal_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
