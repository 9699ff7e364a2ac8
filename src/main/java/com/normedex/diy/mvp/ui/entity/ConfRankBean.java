/*
 * Holds a single desc string; toString wraps it as {desc='...'} and prints null when unset.
 */
package com.normedex.diy.mvp.ui.entity;

public class ConfRankBean extends BaseBean {

    @Override
    public String toString() {
        return "{" +
                "desc='" + desc + '\'' +
                '}';
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
