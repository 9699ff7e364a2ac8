package com.normedex.diy.mvp.ui.listener;

/**
 * The start and end dates picked in a date popup.
 */
public interface DateSelectListener {
    void onDateSelected(String startDate, String endDate);
}
