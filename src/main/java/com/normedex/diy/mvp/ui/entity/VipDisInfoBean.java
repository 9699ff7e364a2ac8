/*
 * Holds an end_at int, an is_open flag and recent, a list of string lists, through plain
 * accessors.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class VipDisInfoBean {

    private int end_at;
    private int is_open;
    /**
     * recent stays null until setRecent is called. Nothing here fixes the size or contents of each
     * inner list.
     */
    private List<List<String>> recent;


    public int getEndAt() {
        return end_at;
    }

    public int getIsOpen() {
        return is_open;
    }

    public List<List<String>> getRecent() {
        return recent;
    }

    public void setEndAt(int end_at) {
        this.end_at = end_at;
    }

    public void setIsOpen(int is_open) {
        this.is_open = is_open;
    }

    public void setRecent(List<List<String>> recent) {
        this.recent = recent;
    }
}
