/*
 * Extends UserBean with a message time as a long and a RecentContact from the nimlib SDK, both set
 * and read through plain accessors.
 */
package com.normedex.diy.mvp.ui.entity;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class IMNoticeBean extends UserBean {

    private long msgTime;
    private RecentContact recent;



    public long getMsgTime() {
        return msgTime;
    }

    public RecentContact getRecent() {
        return recent;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setRecent(RecentContact recent) {
        this.recent = recent;
    }

    /**
     * Prints only msgTime and recent, not any fields inherited from UserBean.
     */
    @Override
    public String toString() {
        return "IMNoticeBean{" +
                "msgTime=" + msgTime +
                ", recent=" + recent +
                '}';
    }
}
