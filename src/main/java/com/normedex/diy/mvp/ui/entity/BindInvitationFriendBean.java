/*
 * Wraps a single int record, which reads zero until setRecord is called, and extends no base
 * class.
 */
package com.normedex.diy.mvp.ui.entity;

public class BindInvitationFriendBean {
    private int record;

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }
}
