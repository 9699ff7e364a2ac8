/*
 * Pairs a points value and a gold coin count under an id, as three int fields with plain
 * accessors. All three are 0 until set.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class PointsBean extends BaseBean {
    private int id;
    private int points;
    private int gold_num;  //金币数
    public int getGoldNum() {
        return gold_num;
    }
    public int getId() {
        return id;
    }
    public int getPoints() {
        return points;
    }
    public void setGoldNum(int gold_num) {
        this.gold_num = gold_num;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setPoints(int points) {
        this.points = points;
    }
}
