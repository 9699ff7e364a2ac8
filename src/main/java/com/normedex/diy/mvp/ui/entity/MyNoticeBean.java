/*
 * Holds one notice message: its id, the sender's from_id, a type code, a title and content, a link
 * string with a params string, a read flag, and the creation time as an int. There are only
 * getters and setters, with no derivation. msg_params is kept as raw text, and nothing here parses
 * it.
 */
package com.normedex.diy.mvp.ui.entity;

public class MyNoticeBean {

    private int id;
    private int from_id;
    private String msg_link;
    private String msg_params;
    private int msg_type;
    private String title;
    private String msg_content;
    private int is_read;
    /**
     * created_at is an int, unlike the String time in NoticeBean, so any date formatting is left
     * to callers.
     */
    private int created_at;

    public int getCreatedAt() {
        return created_at;
    }

    public int getFromId() {
        return from_id;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return is_read;
    }

    public String getMsgContent() {
        return msg_content;
    }

    public String getMsgLink() {
        return msg_link;
    }

    public String getMsgParams() {
        return msg_params;
    }

    public int getMsgType() {
        return msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setFromId(int from_id) {
        this.from_id = from_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int is_read) {
        this.is_read = is_read;
    }

    public void setMsgContent(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsgLink(String msg_link) {
        this.msg_link = msg_link;
    }

    public void setMsgParams(String msg_params) {
        this.msg_params = msg_params;
    }

    public void setMsgType(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
