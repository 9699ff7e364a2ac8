/*
 * Holds one tag as an int id, a name string and an int uid, each stored and returned directly.
 * toString prints all three.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class TagBean extends BaseBean {

    private int id;
    private String name;
    private int uid;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints id and uid before the quoted name, e.g. {id=3, uid=7, name='x'}.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                '}';
    }
}
