/*
 * Describes one seat in a study room: its number, whether it is occupied and the user sitting in
 * it. The nested user type extends BaseUserBean and adds only a flag for whether the occupant is a
 * companion reader.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.entity.BaseUserBean;

/**
 * @Description 座位用户信息
 */
public class SeatBean extends BaseBean {
    private int id;  //座位号
    /**
     * 0 means empty and 1 means occupied. The class does not tie this flag to whether user is set,
     * so code reading the user should not rely on the flag alone.
     */
    private int seat_status;  //座位状态, 0: 空, 1: 非空
    private userBean user;  //用户

    public int getId() {
        return id;
    }
    public int getSeatStatus() {
        return seat_status;
    }
    public userBean getUser() {
        return user;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setSeatStatus(int seat_status) {
        this.seat_status = seat_status;
    }
    public void setUser(userBean user) {
        this.user = user;
    }
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", seat_status=" + seat_status +
                ", user=" + user +
                '}';
    }
    /**
     * Declared static, so instances can be created without an enclosing SeatBean.
     */
    public static class userBean extends BaseUserBean {
        /**
         * 1 means a companion reader and 0 means a regular user. Other ints are stored unchanged.
         */
        private int is_vir;  //是否陪读员: 1是0否
        public int getIsVir() {
            return is_vir;
        }
        public void setIsVir(int is_vir) {
            this.is_vir = is_vir;
        }
    }
}
