/*
 * Holds a report entry made of an int id and a reason string, with plain accessors.
 */
package com.normedex.diy.mvp.ui.entity;

public class ReportBean extends BaseBean {

    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
