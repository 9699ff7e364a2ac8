/*
 * Holds unread counts per notice category and gates most of them with the user's switches in
 * AppPreferences: a gated getter returns 0 when its switch is off and the stored count otherwise.
 * The getters for home_agree, sharing_journal_book, sys and sys_all are never gated. hasAnyNotice
 * and hasAnyNoticeExceptIm combine the getters to report whether any counted notice remains.
 * hasAnyNotice also counts IM unread messages from IMSessionHelper when IM notices are on. The
 * switches are read on every call, so results follow setting changes without the counts being
 * reset.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.AppPreferences;

public class NoticeStatisticsBean extends BaseBean {

    private int agree;
    private int collection;
    private int fans;
    private int comment;
    private int sys;
    private int mail;
    private int home_agree;
    private int relation_num;
    private int sharing_journal_book;
    private int home_msg_board;
    private int sys_all;

    public void setRelationNum(int relation_num) {
        this.relation_num = relation_num;
    }

    public void setSharingJournalBook(int sharing_journal_book) {
        this.sharing_journal_book = sharing_journal_book;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setSysAll(int sys_all) {
        this.sys_all = sys_all;
    }

    public int getAgree() {
        if (!AppPreferences.getInstance().isAgreeCollectNotice()) {
            return 0;
        }
        return agree;
    }

    public int getCollection() {
        // Collection shares the isAgreeCollectNotice switch with agree.
        if (!AppPreferences.getInstance().isAgreeCollectNotice()) {
            return 0;
        }
        return collection;
    }

    public int getComment() {
        if (!AppPreferences.getInstance().isCommentNotice()) {
            return 0;
        }
        return comment;
    }

    public int getFans() {
        if (!AppPreferences.getInstance().isFansNotice()) {
            return 0;
        }
        return fans;
    }

    /**
     * Not gated by any switch, and it plays no part in hasAnyNotice or hasAnyNoticeExceptIm.
     */
    public int getHomeAgree() {
        return home_agree;
    }

    public int getHomeMsgBoard() {
        if (!AppPreferences.getInstance().isHomeMessageBoardNotice()) {
            return 0;
        }
        return home_msg_board;
    }

    public int getMail() {
        if (!AppPreferences.getInstance().isEmailNotice()) {
            return 0;
        }
        return mail;
    }

    public int getRelationNum() {
        if (!AppPreferences.getInstance().isRelationNotice()) {
            return 0;
        }
        return relation_num;
    }

    public int getSharingJournalBook() {
        return sharing_journal_book;
    }

    /**
     * Ungated, like getSysAll. getSysValue returns the same field, so either name gives the raw
     * sys count.
     */
    public int getSys() {
        return sys;
    }

    public int getSysAll() {
        return sys_all;
    }
    
    public int getSysValue() {
        return sys;
    }
    
    public int getSysAllValue() {
        return sys_all;
    }

    /**
     * Evaluates left to right and stops at the first true term, so IMSessionHelper.getUnreadCount
     * runs only when every count before it is 0 and isImNotice is true. Example: agree 3 with the
     * like-and-collect switch off counts as 0, so if every other count is 0 and IM is off, the
     * result is false.
     */
    public boolean hasAnyNotice() {
        return getAgree() > 0 || getCollection() > 0 || getComment() > 0 || getFans() > 0 ||
                getSys() > 0 || getMail() > 0 || getRelationNum() > 0 || getSysAllValue() > 0||getHomeMsgBoard() > 0 ||
                (AppPreferences.getInstance().isImNotice() && com.normedex.diy.mvp.ui.IM.IMSessionHelper.getUnreadCount() > 0);
    }
    
    /**
     * 判断IM是否有消息
     */
    public boolean hasImMessages() {
        // Ignores isImNotice, unlike hasAnyNotice, so it reports IM unread messages even when IM
        // notices are switched off.
        return com.normedex.diy.mvp.ui.IM.IMSessionHelper.getUnreadCount() > 0;
    }
    
    /**
     * 判断除IM外是否有消息
     * 检查基础通知数量（不包括IM）
     */
    public boolean hasAnyNoticeExceptIm() {
        // Uses the same nine terms as hasAnyNotice without the IM term, so whenever this returns
        // true, hasAnyNotice does too.
        return getAgree() > 0 || getCollection() > 0 || getComment() > 0 || getFans() > 0 ||
               getSys() > 0 || getMail() > 0 || getRelationNum() > 0 || getSysAllValue() > 0 || getHomeMsgBoard() > 0;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    @Override
    public String toString() {
        // Prints the raw fields and bypasses the switches, so a count can show here while its
        // getter returns 0. The IM count is fetched live from IMSessionHelper on each call.
        int imCount = com.normedex.diy.mvp.ui.IM.IMSessionHelper.getUnreadCount();
        return "NoticeStatisticsBean{" +
                "agree=" + agree +
                ", collection=" + collection +
                ", fans=" + fans +
                ", comment=" + comment +
                ", sys=" + sys +
                ", mail=" + mail +
                ", home_agree=" + home_agree +
                ", sharing_journal_book=" + sharing_journal_book +
                ", IM_count=" + imCount +
                '}';
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setHomeAgree(int home_agree) {
        this.home_agree = home_agree;
    }

    public void setHomeMsgBoard(int home_msg_board) {
        this.home_msg_board = home_msg_board;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }
}
