/*
 * Holds one mail list entry: title, content, an int mail id, a time int, a draw flag and a type,
 * with plain accessors.
 */
package com.normedex.diy.mvp.ui.entity;

public class UserMailBean {

    private String content;
    /**
     * is_draw is an int flag, and any value the setter receives is stored.
     */
    private int is_draw;
    private int mail;
    private int time;
    private String title;
    private int type;

    public UserMailBean() {
    }

    /**
     * Sets only type; content and title stay null and the other ints stay 0.
     */
    public UserMailBean(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getIsDraw() {
        return is_draw;
    }

    public int getMail() {
        return mail;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsDraw(int is_draw) {
        this.is_draw = is_draw;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
