/*
 * Bottom sheet that gathers a title, a day, a notebook and a weather choice, then hands them to an
 * OnCompleteListener. onCreate binds the views and click handlers, sets the calendar to today, and
 * fills a four-column weather grid and a one-row horizontal notebook list. Taps on those lists and
 * on the calendar write mWeatherId, mHandId and mTime, and the complete button passes those three
 * values with the title. The weather icon swaps the date row for the weather grid, and the week
 * label opens or closes the calendar panel. Each onShow selects the first weather entry again.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.HandEDAdapter;
import com.normedex.diy.mvp.ui.adapter.WeatherAdapter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.listener.OnCompleteListener;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.wcalendar.bean.DateBean;
import com.wcalendar.listener.OnPagerChangeListener;
import com.wcalendar.listener.OnSingleChooseListener;
import com.wcalendar.utils.CalendarUtil;
import com.wcalendar.weiget.ZCalendarView;

import java.util.ArrayList;
import java.util.List;

public class EditSavePopup extends BottomPopupView {

    private LinearLayout mDateLayout, mDateDataLL;
    private TextView mWeek, mDate, mTitleNum;
    private EditText mTitle;
    private ImageView mWeaImage;
    private RecyclerView mRecyclerView, rWList;
    private List<WeatherBean> weatherData = new ArrayList<>();
    private ZCalendarView zCalendarView;

    private int mWeatherId = 0;
    /**
     * Read when the popup is built: index 0 is the year, 1 the month and 2 the day, and the today
     * button reuses these same values.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();//获取当前日期
    private Activity mActivity;
    private HandEDAdapter handAdapter;
    private WeatherAdapter weatherAdapter;
    private List<UserHandBean> handData = new ArrayList<>();
    private HandAccountBean accountBean;
    /**
     * Stays 0 when the notebook list is empty, and that 0 is then passed on complete.
     */
    private int mHandId = 0;
    /**
     * Empty until setSelectTime runs; if the date setup in onCreate fails it stays empty and is
     * passed to the listener as is.
     */
    private String mTime = "";
    private OnCompleteListener onCompleteListener;
    private boolean isDef = false;

    public EditSavePopup(Activity context, List<UserHandBean> handData,
                         List<WeatherBean> weatherData, OnCompleteListener onCompleteListener) {
        super(context);
        mActivity = context;
        // The list is kept by reference, so setData can read selection flags that the caller
        // changed later.
        this.handData = handData;
        this.weatherData = weatherData;
        this.onCompleteListener = onCompleteListener;
    }
    public EditSavePopup(Activity context, List<UserHandBean> handData,
                         List<WeatherBean> weatherData,HandAccountBean accountBean,boolean isDef, OnCompleteListener onCompleteListener) {
        this(context,handData,weatherData,onCompleteListener);
        this.accountBean=accountBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initClick();
        try {
            if (cDate != null && cDate.length > 2) {
                // The length check above makes sure indices 0 to 2 exist; the calendar pages run
                // from 1970.1 to 2049.12 and start on the current month with today chosen.
                zCalendarView.setStartEndDate("1970.1", "2049.12")
                        .setDisableStartEndDate("1970.01.01", "2049.12.31").setInitDate(cDate[0] + "." + cDate[1])
                        .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();
                setSelectTime(DateUtils.getCurrentWeek(), cDate[0], cDate[1], cDate[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the edit case below mHandId first takes getId() of the first notebook, but the block
        // after the adapters sets it to getBook() of that same item whenever the list is not
        // empty.
        mHandId = 0;
        if (accountBean != null) {
            try {
                mTitle.setText(accountBean.getName());
                mTitle.setSelection(accountBean.getName().length());
                isDef=false;
                if (handData.size()>0){
                    handData.get(0).setSelect(true);
                    mHandId=handData.get(0).getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        weatherAdapter = new WeatherAdapter();
        // Four columns stacked vertically.
        GridLayoutManager weatherLayoutManager = new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        rWList.setLayoutManager(weatherLayoutManager);
        rWList.setAdapter(weatherAdapter);
        weatherAdapter.setLabels(weatherData);
        // The first weather entry is the default, so its icon shows before any tap.
        if (weatherData.size() > 0) {
            mWeatherId = weatherData.get(0).getWeather();
            weatherAdapter.setSelectIndex(0);
            try {
                GlideUtils.getInstance().glideLoadNoMemoryCache(mActivity, GlideUtils.getHttpUrl(weatherData.get(0).getCover()), mWeaImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        weatherAdapter.setListener(new WeatherAdapter.LabelAdapterCallBack() {
            @Override
            public void OnLabelClick(WeatherBean bean, int index) {
                if (bean != null) {
                    mWeatherId = bean.getWeather();
                    try {
                        GlideUtils.getInstance().glideLoadNoMemoryCache(mActivity, GlideUtils.getHttpUrl(bean.getCover()), mWeaImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        handAdapter = new HandEDAdapter();
        // One span laid out horizontally gives a single row that scrolls sideways.
        GridLayoutManager hand = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(hand);
        ReDecorationUtils.setGridItemDecoration(mRecyclerView, DensityUtils.dp2px(10f));
        mRecyclerView.setAdapter(handAdapter);
        handAdapter.setOnItemClickListener(new HandEDAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int index, UserHandBean handData) {
                if (handData != null) {
                    mHandId = handData.getBook();
                }
            }
        });
        if (handData.size() > 0) {
            mHandId = handData.get(0).getBook();
            handAdapter.setData2(handData);
            handAdapter.setSelectIndex(0);
        }
    }

    private void initView() {
        mWeek = findViewById(R.id.edit_save_week);
        mDate = findViewById(R.id.edit_save_date);
        mTitle = findViewById(R.id.edit_save_title);
        mTitleNum = findViewById(R.id.edit_save_title_num);
        mDateDataLL = findViewById(R.id.edit_save_data_ll);
        mWeaImage = findViewById(R.id.edit_save_wea);
        rWList = findViewById(R.id.edit_save_wea_list);
        mRecyclerView = findViewById(R.id.edit_save_rv);
        mDateLayout = findViewById(R.id.edit_save_date_layout);
        zCalendarView = findViewById(R.id.calendar);
        mDate.setSelected(false);
        mTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Shows the current length out of 6; for example four characters read "4/6".
                    mTitleNum.setText(charSequence.length() + "/6");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initClick() {
        mWeaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no weather entries the icon does nothing, so the grid can't open empty.
                if (weatherData.size() > 0) {
                    mWeaImage.setSelected(!mWeaImage.isSelected());
                    if (mWeaImage.isSelected()) {
                        rWList.setVisibility(View.VISIBLE);
                        mDateLayout.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the date row's space, so the layout
                        // height stays the same while the grid is shown.
                        mDateDataLL.setVisibility(View.INVISIBLE);
                        if (weatherAdapter != null) {
                            weatherAdapter.notifyDataSetChanged();
                        }
                    } else {
                        rWList.setVisibility(View.GONE);
                        mDateLayout.setVisibility(View.GONE);
                        mDateDataLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state serves as the open flag, so each tap flips the calendar
                // panel.
                mWeek.setSelected(!mWeek.isSelected());
                if (mWeek.isSelected()) {
                    mDateLayout.setVisibility(View.VISIBLE);
                    mDateLayout.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.popup_calendar_in));
                } else {
                    mDateLayout.setVisibility(View.GONE);
                    mDateLayout.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.popup_calendar_out));
                }
            }
        });

        zCalendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                try {
                    // Paging to another month also updates the shown date; the string is built as
                    // year-month-day at midnight for DateUtils.getWeek.
                    setSelectTime(DateUtils.getWeek(date[0] + "-" + date[1] + "-" + date[2] + " 00:00:00"), date[0], date[1], date[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        zCalendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                try {
                    setSelectTime(DateUtils.getWeek(date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2] + " 00:00:00")
                            , date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.edit_save_complete).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String title = mTitle.getText().toString();
                // An empty title only shows a hint and does not call the listener.
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.showShort(R.string.share_save_edit);
                } else {
                    if (null != onCompleteListener) {
                        // Nothing here closes the popup; the listener gets the time string, title,
                        // notebook id, weather id and a fixed false.
                        onCompleteListener.onComplete(mTime, title, mHandId, mWeatherId,false);
                    }
                }
            }
        });

        findViewById(R.id.calendar_today_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                try {
                    zCalendarView.today();
                    if (cDate != null && cDate.length > 2) {
                        // Resets the labels from cDate, which was read when the popup was built.
                        setSelectTime(DateUtils.getCurrentWeek(), cDate[0], cDate[1], cDate[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.calendar_sure_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Clears the week label's selection so the next tap on it opens the panel again.
                mWeek.setSelected(false);
                mDateLayout.setVisibility(View.GONE);
                mDateLayout.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.popup_calendar_out));
            }
        });

        findViewById(R.id.edit_save_layout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps on the outer layout close the popup only when auto-dismiss is on.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    // 设置展示时间
    private void setSelectTime(String week, int y, int m, int d) {
        // Month and day are not zero-padded, so m=3 and d=9 give "3月9日" on screen and "-3-9
        // 00:00:00" in mTime.
        mWeek.setText(week);
        mDate.setText(y + "年" + m + "月" + d + "日");
        mTime = y + "-" + m + "-" + d +" 00:00:00";
    }

    /**
     * Call after changing the shared notebook list. It redraws the list, scrolls to the start, and
     * takes mHandId from getBook() of the first selected item. If no item is selected, mHandId keeps
     * its value.
     */
    public void setData() {
        // Before onCreate has built the adapter this does nothing.
        if (handAdapter != null) {
            handAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            for (int i = 0; i < handData.size(); i++) {
                if (handData.get(i).isSelect()) {
                    mHandId = handData.get(i).getBook();
                    break;
                }
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs on every show, so a weather choice made earlier is set back to the first entry and
        // its icon reloads.
        if (weatherData!=null&&weatherData.size()>0){
            if (weatherAdapter != null) {
                try{
                    weatherAdapter.setLabels(weatherData);
                    mWeatherId = weatherData.get(0).getWeather();
                    weatherAdapter.setSelectIndex(0);
                    GlideUtils.getInstance().glideLoadNoMemoryCache(mActivity, GlideUtils.getHttpUrl(weatherData.get(0).getCover()), mWeaImage);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edit_save;
    }
}
