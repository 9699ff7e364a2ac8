// Stand-in for the calendar view's WeekView (com.wcalendar.weiget), built in code: one row with the
// seven days (Sunday to Saturday) of the current week, weekday name over date, today in bold.
package com.wcalendar.weiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class WeekView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar day = Calendar.getInstance();
        int todayIndex = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        day.add(Calendar.DAY_OF_MONTH, -todayIndex);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(WEEK[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
            if (i == todayIndex) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
