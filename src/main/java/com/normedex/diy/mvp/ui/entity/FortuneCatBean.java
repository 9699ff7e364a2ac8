package com.normedex.diy.mvp.ui.entity;

/**
 * Two counters, gold and time, which stay 0 until their setters run, and the cat's capacity and
 * the time it is full, as the server sends them.
 */
public class FortuneCatBean extends BaseBean {

    private int gold;
    private int time;
    private int maxCount;
    private long endTime;
    public int getGold() {
        return gold;
    }
    public int getTime() {
        return time;
    }
    public int getMaxCount() {
        return maxCount;
    }
    /** Seconds since the epoch at which the cat is full. */
    public long getEndTime() {
        return endTime;
    }
    public void setGold(int gold) {
        this.gold = gold;
    }
    public void setTime(int time) {
        this.time = time;
    }
}
