/*
 * Plain holder for a notice: title, time, content and avatar. All four are Strings, stored and
 * returned unchanged with no parsing or defaults.
 */
package com.normedex.diy.mvp.ui.entity;

public class NoticeBean {
    private String title;
    private String time;
    private String content;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
