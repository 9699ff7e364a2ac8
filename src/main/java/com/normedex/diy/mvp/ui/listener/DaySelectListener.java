package com.normedex.diy.mvp.ui.listener;

/**
 * The day range picked in a day popup: whether a custom number was entered, and the days.
 */
public interface DaySelectListener {
    void onDaySelected(boolean custom, int days);
}
