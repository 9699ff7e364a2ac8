// Stand-in for the calendar view's OnPagerChangeListener (com.wcalendar.listener): another month
// is shown; date is {year, month, day}.
package com.wcalendar.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
