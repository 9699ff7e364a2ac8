/*
 * Holds a reason string and an unban_time int; unban_time is stored as given, with no conversion
 * or range check.
 */
package com.normedex.diy.mvp.ui.entity;

public class DisableBean extends BaseBean {

    private String reason;
    private int unban_time;

    public String getReason() {
        return reason;
    }

    public int getUnbanTime() {
        return unban_time;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUnbanTime(int unban_time) {
        this.unban_time = unban_time;
    }
}
