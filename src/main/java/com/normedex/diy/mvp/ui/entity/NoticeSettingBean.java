/*
 * Holds the notice settings as one int per category: system, fans, comment, like-and-collect,
 * relation, email, IM, and home message board. Each field has a getter and a setter that only read
 * or write it. Nothing here turns an int into on or off, and no value is checked.
 */
package com.normedex.diy.mvp.ui.entity;

public class NoticeSettingBean {

    /**
     * Every field has a camelCase getter and setter named after it. Values are kept exactly as
     * given, with no check that they are 0 or 1.
     */
    private int sys_notice;
    private int fans_notice;
    private int comment_notice;
    private int agree_collect_notice;
    private int relation_notice;
    private int email_notice;
    private int im_notice;
    private int home_message_board_notice;

    public int getAgreeCollectNotice() {
        return agree_collect_notice;
    }

    public int getCommentNotice() {
        return comment_notice;
    }

    public int getEmailNotice() {
        return email_notice;
    }

    public int getFansNotice() {
        return fans_notice;
    }

    public int getHomeMessageBoardNotice() {
        return home_message_board_notice;
    }

    public int getImNotice() {
        return im_notice;
    }

    public int getRelationNotice() {
        return relation_notice;
    }

    public int getSysNotice() {
        return sys_notice;
    }

    public void setAgreeCollectNotice(int agree_collect_notice) {
        this.agree_collect_notice = agree_collect_notice;
    }

    public void setCommentNotice(int comment_notice) {
        this.comment_notice = comment_notice;
    }

    public void setEmailNotice(int email_notice) {
        this.email_notice = email_notice;
    }

    public void setFansNotice(int fans_notice) {
        this.fans_notice = fans_notice;
    }

    public void setHomeMessageBoardNotice(int home_message_board_notice) {
        this.home_message_board_notice = home_message_board_notice;
    }

    public void setImNotice(int im_notice) {
        this.im_notice = im_notice;
    }

    public void setRelationNotice(int relation_notice) {
        this.relation_notice = relation_notice;
    }

    public void setSysNotice(int sys_notice) {
        this.sys_notice = sys_notice;
    }

    /**
     * The output has no class name, only braces around name=value pairs that use the snake_case
     * field names, in declaration order.
     */
    @Override
    public String toString() {
        return "{" +
                "sys_notice=" + sys_notice +
                ", fans_notice=" + fans_notice +
                ", comment_notice=" + comment_notice +
                ", agree_collect_notice=" + agree_collect_notice +
                ", relation_notice=" + relation_notice +
                ", email_notice=" + email_notice +
                ", im_notice=" + im_notice +
                '}';
    }
}
