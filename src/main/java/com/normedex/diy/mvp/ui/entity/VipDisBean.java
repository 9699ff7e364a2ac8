/*
 * Holds a cover string with an end_at int and an is_open int flag, through plain accessors.
 */
package com.normedex.diy.mvp.ui.entity;

public class VipDisBean {

    private String cover;
    private int end_at;
    private int is_open;

    public String getCover() {
        return cover;
    }

    public int getEndAt() {
        return end_at;
    }

    public int getIsOpen() {
        return is_open;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndAt(int end_at) {
        this.end_at = end_at;
    }

    public void setIsOpen(int is_open) {
        this.is_open = is_open;
    }
}
