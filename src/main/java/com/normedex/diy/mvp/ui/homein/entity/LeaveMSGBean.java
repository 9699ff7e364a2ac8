/*
 * Holds one leave message by a user: its id, text, area, creation time, review status, an optional
 * reply and two official beans typed as UserBean.auditOfficialBean. Each field but status is read
 * and written through a getter and setter; status has only a getter, so this class's own methods
 * never change it.
 */
package com.normedex.diy.mvp.ui.homein.entity;

import com.normedex.diy.mvp.ui.entity.BaseUserBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;

/**
 * @name LeaveMSGBean
 * @function entity of a leave message
 */
public class LeaveMSGBean extends BaseUserBean {
    private int id;//留言ID
    private String message_text;//留言内容
    private String area;//地区
    /**
     * Same type as recommend_official, but the two are separate references set through different
     * setters.
     */
    private UserBean.auditOfficialBean audit_official;//审核官方
    private UserBean.auditOfficialBean recommend_official;//推荐官方
    /**
     * Nullable as far as this class goes, since nothing assigns it beyond setReply.
     */
    private CommentBean.ReplyBean reply;//留言回复
    private int created_at;//发布时间
    private int status;//审核状态

    public int getStatus() {
        return status;
    }

    public String getArea() {
        return area;
    }

    public UserBean.auditOfficialBean getAuditOfficial() {
        return audit_official;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMessageText() {
        return message_text;
    }

    public UserBean.auditOfficialBean getRecommendOfficial() {
        return recommend_official;
    }

    public CommentBean.ReplyBean getReply() {
        return reply;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAuditOfficial(UserBean.auditOfficialBean audit_official) {
        this.audit_official = audit_official;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageText(String message_text) {
        this.message_text = message_text;
    }

    public void setRecommendOfficial(UserBean.auditOfficialBean recommend_official) {
        this.recommend_official = recommend_official;
    }

    public void setReply(CommentBean.ReplyBean reply) {
        this.reply = reply;
    }

    /**
     * Prints only id, message text, area and creation time; status, the reply and both official
     * beans are left out of the output.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", message_text='" + message_text + '\'' +
                ", area='" + area + '\'' +
                ", created_at=" + created_at +
                '}';
    }
}
