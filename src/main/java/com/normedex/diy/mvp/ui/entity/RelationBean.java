/*
 * Carries a single int type value through one getter and one setter.
 */
package com.normedex.diy.mvp.ui.entity;

public class RelationBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
