/*
 * Shows a bottom sheet with two calendars for picking a start date and an end date. The initial
 * dates arrive as "y-m-d" strings. onCreate splits them, limits each calendar's paging range to
 * end at the current month, and preselects the date. Both calendars' listeners then route every
 * pick through updateSelectedDate, which rewrites startTime or endTime and the labels. A pick that
 * puts the start after the end moves the calendar being changed back to the other side's date. The
 * sure button passes both strings to the DateSelectListener; close only dismisses.
 */
package com.normedex.diy.mvp.ui.examine.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.DateSelectListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.TimeUtils;
import com.wcalendar.weiget.ZCalendarView;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.wcalendar.listener.OnPagerChangeListener;
import com.wcalendar.listener.OnSingleChooseListener;

import com.wcalendar.bean.DateBean;

public class ExamineTimePopup extends BottomPopupView {
    /**
     * Overwritten at the start of onCreate's second try block. If that step throws, the calendar
     * setup that reads this value is skipped as well.
     */
    private String currentYearMonth = "2049.12";
    private DateSelectListener listener;
    private ZCalendarView startCalendar;
    private ZCalendarView endCalendar;
    private String startTime;
    private String endTime;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView startYmView;
    private TextView endYmView;
    private String today = "";

    /**
     * Start out empty so that the length checks in onCreate fail safely when the split below does
     * not run.
     */
    private String[] startParts = new String[]{};
    private String[] endParts = new String[]{};

    public ExamineTimePopup(@NonNull Context context, String startTime, String endTime, DateSelectListener listener) {
        super(context);
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        startTimeView = findViewById(R.id.popup_start_time);
        endTimeView = findViewById(R.id.popup_end_time);
        startYmView = findViewById(R.id.popup_start_ym);
        endYmView = findViewById(R.id.popup_end_ym);
        startCalendar = findViewById(R.id.popup_start_date);
        endCalendar = findViewById(R.id.popup_end_date);
        // Both splits share one try, so a null startTime leaves endParts empty too, and neither
        // calendar is initialised.
        try{
            startParts = startTime.split("-");
            endParts = endTime.split("-");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The month is offset by one and not zero-padded, unlike today's "yyyy.MM.dd" form, so
            // a zero-based month index of 4 yields ".5".
            currentYearMonth = TimeUtils.formatTime(TimeUtils.now(), "yyyy") + "." + (TimeUtils.getMonth() + 1);
            today = TimeUtils.formatTime(TimeUtils.now(), "yyyy.MM.dd");
            // A date needs at least three parts. A string with no "-" gives one part and skips
            // this calendar's setup.
            if (startParts!=null && startParts.length>2) {
                startCalendar
                        .setStartEndDate("2023.1", currentYearMonth)//区间
                        .setDisableStartEndDate("2023.01.01", today)//区间
                        .setInitDate(startParts[0] + "." + startParts[1])
                        .setSingleDate(startParts[0] + "." + startParts[1] + "." + startParts[2])
                        .init();
                // Rebuilds startTime from ints, which drops zero padding: parts "05" and "03"
                // become "5" and "3". A non-numeric part throws here, and the catch then also
                // skips the end calendar's setup.
                updateSelectedDate(true,Integer.parseInt(startParts[0]), Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
            }
            if (endParts!=null && endParts.length>2) {
                endCalendar
                        .setStartEndDate("2023.1", currentYearMonth)//区间
                        .setDisableStartEndDate("2023.01.01", today)//区间
                        .setInitDate(endParts[0] + "." + endParts[1])
                        .setSingleDate(endParts[0] + "." + endParts[1] + "." + endParts[2])
                        .init();
                updateSelectedDate(false,Integer.parseInt(endParts[0]), Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Listeners are bound even when initialisation was skipped above.
        bindCalendar(true,startCalendar);
        bindCalendar(false,endCalendar);
        findViewById(R.id.popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.popup_sure_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    // Sends the current strings. These are the constructor values if they were
                    // never parsed, or the rebuilt unpadded "y-m-d" form otherwise.
                    listener.onDateSelected(startTime, endTime);
                }
                dismiss();
            }
        });
    }

    /**
     * isStart decides which of startTime or endTime and which labels each callback updates. The
     * same method serves both calendars.
     */
    private void bindCalendar(boolean isStart,ZCalendarView calendarView) {
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                try {
                    // The first two entries of the page date are shown as year and month.
                    updateYearMonthLabel(isStart,date[0], date[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                try {
                    // The new pick is stored first, so the comparison below sees it.
                    updateSelectedDate(isStart,date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                    // Equal strings need no ordering check and cannot be out of order.
                    if(startTime.equals(endTime)){
                        return;
                    }
                    long startLong = TimeUtils.parseTime(startTime,"yyyy-MM-dd");
                    long endLong = TimeUtils.parseTime(endTime,"yyyy-MM-dd");
                    if(isStart){
                        // When the start falls after the end, the start calendar jumps to the end
                        // date and the two become equal. For example, a start of day 10 against an
                        // end of day 5 in the same month resets the start to day 5.
                        if(startLong > endLong){
                            showToast("开始时间不能大于结束时间");
                            // Splits the current endTime into a local array that hides the field
                            // of the same name.
                            String[] endParts = endTime.split("-");
                            startCalendar.toSpecifyDate(Integer.parseInt(endParts[0]),Integer.parseInt(endParts[1]),Integer.parseInt(endParts[2]));
                            updateSelectedDate(true,Integer.parseInt(endParts[0]), Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
                        }
                    }else{
                        // The mirror case: an end before the start moves the end calendar to the
                        // start date.
                        if(startLong > endLong){
                            showToast("开始时间不能大于结束时间");
                            String[] startParts = startTime.split("-");
                            endCalendar.toSpecifyDate(Integer.parseInt(startParts[0]),Integer.parseInt(startParts[1]),Integer.parseInt(startParts[2]));
                            updateSelectedDate(false,Integer.parseInt(startParts[0]), Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_examine_select_time_view;
    }

    private void updateYearMonthLabel(boolean isStart,int year, int month) {
        if(isStart){
            startYmView.setText(year + "年" + month + "月");
        }else{
            endYmView.setText(year + "年" + month + "月");
        }

    }

    /**
     * Writes the unpadded "y-m-d" string, then sets the matching time and year-month labels. The
     * closing updateYearMonthLabel call sets the same year-month text again.
     */
    private void updateSelectedDate(boolean isStart,int year, int month, int day) {
        if(isStart){
            startTime = year + "-" + month + "-" + day;
            startTimeView.setText("开始时间：" + startTime);
            startYmView.setText(year + "年" + month + "月");
        }else{
            endTime = year + "-" + month + "-" + day;
            endTimeView.setText("结束时间：" + endTime);
            endYmView.setText(year + "年" + month + "月");
        }
        updateYearMonthLabel(isStart,year, month);
        LogUtils.debug("mStartTime:" + startTime + " mEndTime:" + endTime);
    }


    private void showToast(String str) {
        // Shows the message centred on screen.
        ToastUtils.show(str, Gravity.CENTER);
    }
}
