package com.normedex.diy.mvp.ui.entity;

/**
 * Two counters, gold and time; both stay 0 until their setters run.
 */
public class FortuneCatBean extends BaseBean {

    private int gold;
    private int time;
    public int getGold() {
        return gold;
    }
    public int getTime() {
        return time;
    }
    public void setGold(int gold) {
        this.gold = gold;
    }
    public void setTime(int time) {
        this.time = time;
    }
}
