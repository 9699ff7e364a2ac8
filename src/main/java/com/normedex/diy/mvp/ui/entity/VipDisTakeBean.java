/*
 * Holds a single integer end_at value behind a getter and setter.
 */
package com.normedex.diy.mvp.ui.entity;

public class VipDisTakeBean {
    private int end_at;

    public int getEndAt() {
        return end_at;
    }

    public void setEndAt(int endAt) {
        this.end_at = endAt;
    }
}
