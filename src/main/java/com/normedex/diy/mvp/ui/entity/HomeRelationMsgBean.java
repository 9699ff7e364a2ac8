/*
 * Pairs a content string with an integer status, both read and written through plain accessors
 * with no checks.
 */
package com.normedex.diy.mvp.ui.entity;

public class HomeRelationMsgBean {
    private String content;
    private int status;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
