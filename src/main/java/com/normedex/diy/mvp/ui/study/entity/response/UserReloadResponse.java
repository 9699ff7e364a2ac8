/*
 * Holds two lists of PartBean: the current dress_up entries and the default ones. Both start as
 * empty lists, so the getters return non-null unless a setter is given null. Getters return the
 * held lists themselves, not copies.
 */
package com.normedex.diy.mvp.ui.study.entity.response;

import com.normedex.diy.mvp.ui.study.entity.PartBean;

import java.util.ArrayList;
import java.util.List;

public class UserReloadResponse{

    private List<PartBean> dress_up = new ArrayList<>();
    private List<PartBean> default_dress_up = new ArrayList<>();

    public List<PartBean> getDefaultDressUp() {
        return default_dress_up;
    }

    public List<PartBean> getDressUp() {
        return dress_up;
    }

    public void setDefaultDressUp(List<PartBean> default_dress_up) {
        this.default_dress_up = default_dress_up;
    }

    public void setDressUp(List<PartBean> dress_up) {
        this.dress_up = dress_up;
    }

    @Override
    public String toString() {
        return "UserReloadResponse{" +
                "dress_up=" + dress_up +
                ", default_dress_up=" + default_dress_up +
                '}';
    }
}
