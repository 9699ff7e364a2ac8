/*
 * Describes one emoticon group: an id, a cover image that EmotionTabAdapter loads for every tab
 * after the first, and the list of stickers in the group.
 */
package com.normedex.diy.mvp.ui.IM.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

import java.util.List;

public class EmoticonTabBean extends BaseBean {

    private int id;
    private String cover;
    /**
     * Public, and also reachable through the getter and setter; null until set.
     */
    public List<EmoticonBean> stickers;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public List<EmoticonBean> getStickers() {
        return stickers;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStickers(List<EmoticonBean> stickers) {
        this.stickers = stickers;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", cover='" + cover + '\'' +
                ", stickers=" + stickers +
                '}';
    }
}
