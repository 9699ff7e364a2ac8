/*
 * Plain holder for one bindable relation entry: a name, a logo string and a boolean flag, each
 * with a getter and setter and no other logic.
 */
package com.normedex.diy.mvp.ui.entity;

public class OpRelationBindBean {

    private String name;
    private String logo;
    private boolean flag;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
