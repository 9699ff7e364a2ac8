// Stand-in for the calendar view's OnSingleChooseListener (com.wcalendar.listener): a day was
// picked.
package com.wcalendar.listener;

import android.view.View;

import com.wcalendar.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
