/*
 * Wraps the seat list for one study room. Both the constructor and setSeats keep the caller's list
 * reference rather than a copy, so later changes to that list show up here.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 学习室内座位信息
 */
public class SeatListBean extends BaseBean{
    private List<SeatBean> seats;
    public SeatListBean(List<SeatBean> seats) {
        new ArrayList<SeatBean>();
        this.seats = seats;
    }
    public List<SeatBean> getSeats() {
        return seats;
    }
    public void setSeats(List<SeatBean> seats) {
        this.seats = seats;
    }
}
