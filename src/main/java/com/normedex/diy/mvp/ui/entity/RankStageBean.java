/*
 * Describes one ranking stage: whether it is weekly, a title and subtitle, start and end times as
 * ints, and a position. It has only accessors. The isWeek field is read through isWeek() and
 * written through setWeek.
 */
package com.normedex.diy.mvp.ui.entity;

public class RankStageBean extends BaseBean {
    private boolean isWeek;
    private String title;
    private String subTitle;
    /**
     * No constructor sets these times, so both are 0 until setStartTime and setEndTime are called,
     * and they are never compared here.
     */
    private int startTime;
    private int endTime;
    private int position;

    public int getEndTime() {
        return endTime;
    }

    public int getPosition() {
        return position;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isWeek() {
        return isWeek;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeek(boolean isWeek) {
        this.isWeek = isWeek;
    }
}
