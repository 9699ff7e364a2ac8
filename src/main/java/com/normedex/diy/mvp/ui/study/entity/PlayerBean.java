/*
 * Wraps a single playback countdown value, the remaining time, with a getter, a setter and a
 * one-field toString.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * @Description 播放倒计时
 */
public class PlayerBean extends BaseBean {

    /**
     * Stays 0 until set, and the setter accepts any int, including negatives.
     */
    private int remaining_minute;  //剩余时间

    public int getRemainingMinute() {
        return remaining_minute;
    }

    public void setRemainingMinute(int remaining_minute) {
        this.remaining_minute = remaining_minute;
    }

    @Override
    public String toString() {
        return "{" +
                "remaining_minute=" + remaining_minute +
                '}';
    }
}
