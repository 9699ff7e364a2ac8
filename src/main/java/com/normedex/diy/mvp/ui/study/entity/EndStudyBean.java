/*
 * Carries the summary for a finished study session: gold earned and the total, study and rest
 * times. These are plain int fields with getters and setters. No unit is fixed here, and nothing
 * checks that study plus rest equals the total.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class EndStudyBean extends BaseBean {
    private int earn_gold;  //获得金币
    private int total_rest_time;  //总休息时间
    private int total_study_time;  //总学习时间
    private int total_time;  //总时间
    public int getEarnGold() {
        return earn_gold;
    }
    public int getTotalRestTime() {
        return total_rest_time;
    }
    public int getTotalStudyTime() {
        return total_study_time;
    }
    public int getTotalTime() {
        return total_time;
    }
    public void setEarnGold(int earn_gold) {
        this.earn_gold = earn_gold;
    }
    public void setTotalRestTime(int total_rest_time) {
        this.total_rest_time = total_rest_time;
    }
    public void setTotalStudyTime(int total_study_time) {
        this.total_study_time = total_study_time;
    }
    public void setTotalTime(int total_time) {
        this.total_time = total_time;
    }
}
