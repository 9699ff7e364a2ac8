/*
 * Carries one record as plain values: seven int fields and a nested user object, on top of
 * BaseBean. Each field has a getter and a setter that store and return the value unchanged, with
 * no checks or conversion.
 */
package com.normedex.diy.mvp.ui.referrals.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;

public class AuReferralsRBean extends BaseBean{

    private int id;
    private int user_id;
    /**
     * Nested user object. It stays null until setUser is called or the bean is filled from
     * outside, so callers of getUser must handle null.
     */
    private ExamineBean.UseBean user;
    private int number;
    private int level;
    private int status;
    /**
     * The three time-like fields are plain ints, so no unit conversion or time-zone handling
     * happens here; whatever the source supplies passes through as is.
     */
    private int created_at;
    private int last_time;
    private int updated_at;

    public int getCreatedAt() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getLastTime() {
        return last_time;
    }

    public int getLevel() {
        return level;
    }

    public int getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdatedAt() {
        return updated_at;
    }

    public ExamineBean.UseBean getUser() {
        return user;
    }

    public int getUserId() {
        return user_id;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTime(int last_time) {
        this.last_time = last_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedAt(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(ExamineBean.UseBean user) {
        this.user = user;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }


}
