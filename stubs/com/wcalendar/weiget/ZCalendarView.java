// Stand-in for the calendar view ZCalendarView (com.wcalendar.weiget), built in code: a row with
// "‹" / "›" to page through the months allowed by setStartEndDate, a row of weekday names and a
// grid of the shown month's days (Sunday first). Days outside setDisableStartEndDate are grey and
// cannot be picked. Picking a day marks it and reports it to the OnSingleChooseListener; showing
// another month reports {year, month, day} to the OnPagerChangeListener. Dates are written
// "year.month" and "year.month.day".
package com.wcalendar.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wcalendar.bean.DateBean;
import com.wcalendar.listener.OnPagerChangeListener;
import com.wcalendar.listener.OnSingleChooseListener;
import com.wcalendar.utils.CalendarUtil;

import java.util.Calendar;

public class ZCalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFFF59575;

    private int[] firstMonth = {1900, 1};
    private int[] lastMonth = {2100, 12};
    private int[] firstDate = {1900, 1, 1};
    private int[] lastDate = {2100, 12, 31};
    private int[] shownMonth;
    private int[] selected;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    private final LinearLayout grid;

    public ZCalendarView(Context context) {
        this(context, null);
    }

    public ZCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        // In this stub these arrows page through the months; the library's view pages by swiping
        // instead.
        header.addView(arrow("‹", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow("›", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        int[] today = CalendarUtil.getCurrentDate();
        shownMonth = new int[]{today[0], today[1]};
    }

    public ZCalendarView setStartEndDate(String startMonth, String endMonth) {
        firstMonth = parse(startMonth);
        lastMonth = parse(endMonth);
        return this;
    }

    public ZCalendarView setDisableStartEndDate(String startDate, String endDate) {
        firstDate = parse(startDate);
        lastDate = parse(endDate);
        return this;
    }

    public ZCalendarView setInitDate(String month) {
        shownMonth = parse(month);
        return this;
    }

    public ZCalendarView setSingleDate(String date) {
        selected = parse(date);
        return this;
    }

    public void init() {
        render();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    /** Shows the current month with today picked. */
    public void today() {
        int[] today = CalendarUtil.getCurrentDate();
        toSpecifyDate(today[0], today[1], today[2]);
    }

    /** Shows the month of the given day with that day picked. */
    public void toSpecifyDate(int year, int month, int day) {
        selected = new int[]{year, month, day};
        showMonth(year, month);
    }

    private void page(int step) {
        int index = shownMonth[0] * 12 + shownMonth[1] - 1 + step;
        int year = index / 12;
        int month = index % 12 + 1;
        if (compare(year, month, firstMonth) < 0 || compare(year, month, lastMonth) > 0) {
            return;
        }
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownMonth[0] || month != shownMonth[1];
        shownMonth = new int[]{year, month};
        render();
        if (changed && pagerChangeListener != null) {
            int day = selected != null && selected[0] == year && selected[1] == month ? selected[2] : 1;
            pagerChangeListener.onPagerChanged(new int[]{year, month, day});
        }
    }

    private void render() {
        grid.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownMonth[0], shownMonth[1] - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView cell = cell(i < offset ? "" : String.valueOf(i - offset + 1));
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i >= offset) {
                bindDay(cell, shownMonth[0], shownMonth[1], i - offset + 1);
            }
        }
        for (int i = (offset + days) % 7; i > 0 && i < 7; i++) {
            row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void bindDay(TextView cell, final int year, final int month, final int day) {
        int[] date = {year, month, day};
        boolean enabled = compareDate(date, firstDate) >= 0 && compareDate(date, lastDate) <= 0;
        cell.setEnabled(enabled);
        cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
        if (selected != null && compareDate(date, selected) == 0) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (enabled) {
            cell.setOnClickListener(v -> {
                selected = new int[]{year, month, day};
                render();
                if (singleChooseListener != null) {
                    singleChooseListener.onSingleChoose(v, new DateBean(year, month, day));
                }
            });
        }
    }

    private TextView arrow(String text, final int step) {
        TextView view = cell(text);
        view.setOnClickListener(v -> page(step));
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static int compare(int year, int month, int[] other) {
        return Integer.compare(year * 12 + month, other[0] * 12 + other[1]);
    }

    private static int compareDate(int[] a, int[] b) {
        return Integer.compare(a[0] * 10000 + a[1] * 100 + a[2], b[0] * 10000 + b[1] * 100 + b[2]);
    }

    private static int[] parse(String text) {
        String[] parts = text.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
