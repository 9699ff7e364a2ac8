/*
 * Holds a category id, a cover string and a name for one entry; unlike most beans here it does not
 * extend BaseBean, and it has no logic.
 */
package com.normedex.diy.mvp.ui.entity;

public class CourseMainBean {
    private int category;
    private String cover;
    private String name;

    public int getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }
}
