/*
 * Describes a record with user display data and several counters, and can nest further CRecordBean
 * entries in list. The two-argument constructor builds a summary holding those nested entries. It
 * copies only record, created_at and the three count fields from a given bean and leaves every
 * other field at its default. Apart from that constructor, the class only stores and returns
 * values.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class CRecordBean extends BaseBean {
    private String avatar_pendant;
    private String nickname;
    private String remark;
    private String user_sign;
    private int id_num;
    private int num;
    private int record;
    private int user;
    private int created_at;
    private int collect_others_num;
    private int is_official;
    private int lose_num;
    private int total_collect_num;
    private int status;
    private int vip_time;
    /**
     * Starts as an empty ArrayList, so the no-argument constructor gives a non-null getList; the
     * two-argument constructor and setList replace it with whatever is passed, including null.
     */
    private List<CRecordBean> list = new ArrayList<>();

    public CRecordBean() {
    }

    /**
     * A null bean is accepted: the copied counters then stay 0 and only list is set. Example: a
     * bean with record 5 and lose_num 2 yields a new object with record 5, lose_num 2, while
     * nickname, user and status keep their defaults.
     */
    public CRecordBean(CRecordBean bean, List<CRecordBean> list) {
        if (bean != null) {
            record = bean.getRecord();
            created_at = bean.getCreatedAt();
            total_collect_num = bean.getTotalCollectNum();
            collect_others_num = bean.getCollectOthersNum();
            lose_num = bean.getLoseNum();
        }
        // Stores the caller's list itself, not a copy, so later changes to that list appear here.
        this.list = list;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public int getCollectOthersNum() {
        return collect_others_num;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getIsOfficial() {
        return is_official;
    }

    public List<CRecordBean> getList() {
        return list;
    }

    public int getLoseNum() {
        return lose_num;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public int getRecord() {
        return record;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalCollectNum() {
        return total_collect_num;
    }

    public int getUser() {
        return user;
    }

    public String getUserSign() {
        return user_sign;
    }

    public int getVipTime() {
        return vip_time;
    }

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setCollectOthersNum(int collect_others_num) {
        this.collect_others_num = collect_others_num;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setIsOfficial(int is_official) {
        this.is_official = is_official;
    }

    public void setList(List<CRecordBean> list) {
        this.list = list;
    }

    public void setLoseNum(int lose_num) {
        this.lose_num = lose_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCollectNum(int total_collect_num) {
        this.total_collect_num = total_collect_num;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserSign(String user_sign) {
        this.user_sign = user_sign;
    }

    public void setVipTime(int vip_time) {
        this.vip_time = vip_time;
    }
}
