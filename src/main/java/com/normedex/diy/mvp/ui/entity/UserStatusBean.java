/*
 * Forms a tree of status items. Each node has an id, a category id, an icon and a name, and its
 * child list holds further UserStatusBean nodes, so nesting can go to any depth. Each node also
 * keeps its own selected position.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class UserStatusBean extends BaseBean {

    private int category_id;

    /**
     * child stays null until setChild is called, so a node built by the constructor has no child
     * list and callers must check for null.
     */
    private List<UserStatusBean> child;
    private String icon;
    private int id;
    private String name;

    /**
     * 当前选中item的position
     */
    private int selectPosition = -1;

    /**
     * Sets id, category_id, icon and name. child stays null and selectPosition stays -1. No
     * no-argument constructor exists.
     */
    public UserStatusBean(int id, int category_id, String icon, String name) {
        this.id = id;
        this.category_id = category_id;
        this.icon = icon;
        this.name = name;
    }

    public int getCategoryId() {
        return category_id;
    }

    public List<UserStatusBean> getChild() {
        return child;
    }

    public int getId() {
        return id;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setCategoryId(int category_id) {
        this.category_id = category_id;
    }

    public void setChild(List<UserStatusBean> child) {
        this.child = child;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public String toString() {
        // Prints only id, icon and name; category_id, child and selectPosition are left out.
        return "{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
