/*
 * A mutable bean holding an integer status and a string mark, read and written only through plain
 * getters and setters.
 */
package com.normedex.diy.mvp.ui.entity;

public class ADConfigBean extends BaseBean {
    private int status;
    private String mark;

    public String getMark() {
        return mark;
    }

    public int getStatus() {
        return status;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
