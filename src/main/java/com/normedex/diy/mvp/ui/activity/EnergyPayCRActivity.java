/*
 * Shows the user's collection records grouped into one entry per calendar day, newest day first,
 * with pull-to-refresh and paged load-more. initData sets up the title bar, the one-time notice
 * and the list, then asks the presenter for the first page; the presenter answers through
 * showRecords. A first page is grouped by buildSortedRecords, while a later page goes through
 * mergeRecords, which folds records from the last shown day into that existing group and returns
 * only the new day groups to append. Both builders reuse the records field as their output list,
 * and the cursor for each next page is the getRecord value of the last shown group.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerEnergyPayCRComponent;
import com.normedex.diy.mvp.presenter.EnergyPayCRPresenter;
import com.normedex.diy.mvp.ui.adapter.CRecordAdapter;
import com.normedex.diy.mvp.ui.entity.CRecordBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.mvp.contract.EnergyPayCRContract;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EnergyPayCRActivity extends LBaseActivity<EnergyPayCRPresenter> implements EnergyPayCRContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;

    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Notice bubble under the title bar; its visibility is toggled by titleRight and by
     * showEnergyNotice.
     */
    @BindView(R.id.title_right_notice)
    TextView titleRightN;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private CRecordAdapter adapter;
    /**
     * Output list shared by buildSortedRecords and mergeRecords; each call clears it, so the list
     * handed to the list view is this same object.
     */
    private List<CRecordBean> records = new ArrayList<>();


    /**
     * HTML text; the <br> tags become line breaks when passed through Html.fromHtml in initData.
     */
    private String noticeText = "为了暖宝们每天能及时的获取喵爪气泡，<br>气泡将会在每日早晨06:00重置刷新，<br>请暖宝们记得来领取掉落的喵爪气泡哦！";
    private String tipText = "拜访他人家园时，互相关注的<br>&nbsp;&nbsp;&nbsp;好友，则可以收取ta的喵爪，<br>&nbsp;&nbsp;&nbsp;每个气泡每日可被收取1个喵<br>&nbsp;&nbsp;&nbsp;爪，每天最多收取某位用户5<br>&nbsp;&nbsp;&nbsp;个喵爪，如果该气泡只剩1个喵<br>&nbsp;&nbsp;&nbsp;爪则不可被收取;<br>";
    private String limitText = "每日最多收取他人20个喵爪;";

    @OnClick(R.id.title_back)
    public void onClick(View v) {
        // Plays the click sound before finishing the screen.
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the title_back click handler through
        // EnergyPayCRActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEnergyPayCRComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed to the base class for this screen.
        return R.layout.activity_energy_pay_c_r;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("收取记录");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("玩法");

        titleRightN.setText(Html.fromHtml(noticeText));

        titleRight.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (titleRightN.getVisibility() == View.VISIBLE) {
                    titleRightN.setVisibility(View.GONE);
                } else {
                    titleRightN.setVisibility(View.VISIBLE);
                }
                // Any tap marks the notice as seen in the stored preferences, so showEnergyNotice
                // keeps it hidden on later visits.
                SPUtils.getInstance("is_show_energy_notice").putBoolean("is_show_energy_notice", true);
            }
        });

        adapter = new CRecordAdapter();
        rvListView.setAdapter(adapter);

        rvListView.setFooterTextSize(11);
        rvListView.setFooterMessage("-------------只展示近一年的记录哦-------------", getResources().getColor(R.color.text_EEBC63));
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 以已加载最后一组的 id 作为下一页的起点
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    // Passes the last group's getRecord value as the cursor with isFirst false, so
                    // the reply lands in the append branch of showRecords.
                    mPresenter.loadCRecords(adapter.getData().get(adapter.getData().size() - 1).getRecord(), false);
                } else {
                    // Nothing is loaded yet, so there is no cursor; the spinner is just stopped.
                    rvListView.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from cursor 0 with isFirst true, which replaces the whole
                // list.
                mPresenter.loadCRecords(0,true);
            }
        });

        showEnergyNotice();
        // Initial load, the same request a pull-to-refresh makes.
        mPresenter.loadCRecords(0,true);
    }

    private void showEnergyNotice() {
        // The flag becomes true once the user taps titleRight or the timed hide below runs.
        if(SPUtils.getInstance("is_show_energy_notice").getBoolean("is_show_energy_notice")){
            titleRightN.setVisibility(View.GONE);
        }else{
            titleRightN.setVisibility(View.VISIBLE);
            // The no-argument Handler posts to the current thread's looper, here the main thread,
            // so the view is changed on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // titleRightN is checked for null because unbinding clears it if the screen
                    // closes before the 5000 ms delay; the visibility check skips the work when
                    // the user has already hidden the notice.
                    if (titleRightN != null && titleRightN.getVisibility() == View.VISIBLE) {
                        titleRightN.setVisibility(View.GONE);
                        SPUtils.getInstance("is_show_energy_notice").putBoolean("is_show_energy_notice", true);
                    }
                }
            },5000);

        }
    }

    /**
     * isFirst tells whether the reply answers a refresh (cursor 0) or a load-more.
     */
    @Override
    public void showRecords(boolean isFirst, List<CRecordBean> records) {
        // A null list keeps what is shown and only ends the active spinner, refresh or load-more.
        if (records == null) {
            if (isFirst) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
        } else {
            if (isFirst) {
                // A first page replaces the list with fresh day groups.
                rvListView.setData(buildSortedRecords(records));
            } else {
                if (records.size() == 0) {
                    // An empty later page means there is no more data, so load-more is switched
                    // off.
                    rvListView.finishRefreshAndDisableLoadMore();
                } else {
                    // With groups already shown, records from the last shown day must join that
                    // group instead of creating a second entry for the same day.
                    if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                        List<CRecordBean> merged = mergeRecords(adapter.getData(), records);
                        // Every new record may fall into the last shown day: then only the
                        // load-more spinner is ended, and load-more stays on.
                        if (merged.size() == 0) {
                            rvListView.finishLoadMore();
                        } else {
                            rvListView.appendData(merged);
                        }
                    } else {
                        // No groups are shown yet, so the page is grouped from scratch, as on a
                        // first load.
                        rvListView.appendData(buildSortedRecords(records));
                    }
                }
            }
        }
    }


    // 与已加载最后一组同一天的新记录并入该组，其余按日期分组后返回
    private List<CRecordBean> mergeRecords(List<CRecordBean> loadData, List<CRecordBean> newData) {

        // loadData must be non-empty; showRecords checks this before calling.
        CRecordBean last = loadData.get(loadData.size() - 1);
        String lastDate = "";
        if (last != null) {
            // The key is made with the same formatRecordDate that groupByDate uses, so equal
            // strings mean the same day.
            lastDate = formatRecordDate(last.getCreatedAt());
        }
        Map<String, List<CRecordBean>> listMap = groupByDate(newData);
        // Cleared here, so records ends up holding only the new day groups built below.
        records.clear();
        for (Map.Entry<String, List<CRecordBean>> map : listMap.entrySet()) {
            if (map.getValue().size() > 0) {
                if (lastDate.equals(map.getKey())) {
                    if (map.getValue() != null && map.getValue().size() > 0) {
                        // Appends the same-day records to the shown group's own list; the group
                        // keeps its position.
                        loadData.get(loadData.size() - 1).getList().addAll(map.getValue());
                        try {
                            // Moves the shown group's cursor to the last new record, so the next
                            // onLoadMore asks for the page after this one rather than the same
                            // page again.
                            loadData.get(loadData.size() - 1).setRecord(map.getValue().get(map.getValue().size() - 1).getRecord());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (adapter != null) {
                            try {
                                // Redraws the last group so its added records appear; adapter
                                // positions are taken to match indexes in loadData.
                                adapter.notifyItemChanged(loadData.size() - 1);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (map.getValue() != null && map.getValue().size() > 0) {
                        // Each other day becomes one entry built from that day's last record and
                        // the day's full list.
                        records.add(new CRecordBean(map.getValue().get(map.getValue().size() - 1), map.getValue()));
                    }
                }
            }
        }
        // The ArrayMap iterates by key hash, not by date, so the groups are sorted here, newest
        // createdAt first. Example: for the pair (100, 200) the comparator returns 200 - 100 =
        // 100, which places 200 ahead.
        Collections.sort(records, new Comparator<CRecordBean>() {
            @Override
            public int compare(CRecordBean o1, CRecordBean o2) {
                return o2.getCreatedAt() - o1.getCreatedAt();
            }
        });
        return records;
    }

    private String formatRecordDate(int time) {
        // Seconds are widened to long before multiplying by 1000; in int, 1,700,000,000 × 1000
        // would overflow.
        long times = (long) time * 1000;
        String date = TimeUtils.formatTime(times, "yyyy-MM-dd");
        // Today's date gets a month-day key without the year, and any other day keeps the year, so
        // two days a year apart never share a key.
        if (date.equals(TimeUtils.getCurrentDate())) {
            return TimeUtils.formatTime(times, "MM月dd日");
        } else {
            return TimeUtils.formatTime(times, "yyyy年MM月dd日");
        }
    }

    private String formatYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day - 1);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return simpleDateFormat.format(calendar.getTime());
    }

    private Map<String, List<CRecordBean>> groupByDate(List<CRecordBean> originList) {
        // ArrayMap keyed by the formatRecordDate string; each value keeps its records in input
        // order.
        Map<String, List<CRecordBean>> listMap = new ArrayMap<>();
        for (CRecordBean bean : originList) {
            // The first record of a day creates that day's list, and later ones are appended to
            // it.
            if (!listMap.containsKey(formatRecordDate(bean.getCreatedAt()))) {
                List<CRecordBean> data = new ArrayList<>();
                data.add(bean);
                listMap.put(formatRecordDate(bean.getCreatedAt()), data);
            } else {
                if (listMap.get(formatRecordDate(bean.getCreatedAt())) != null) {
                    listMap.get(formatRecordDate(bean.getCreatedAt())).add(bean);
                }
            }
        }
        return listMap;
    }

    private List<CRecordBean> buildSortedRecords(List<CRecordBean> originList) {
        Map<String, List<CRecordBean>> listMap = groupByDate(originList);
        // Clears the shared records list, dropping the groups from the previous call.
        records.clear();
        if (listMap.size() > 0) {
            for (Map.Entry<String, List<CRecordBean>> map : listMap.entrySet()) {
                if (map.getValue().size() > 0) {
                    records.add(new CRecordBean(map.getValue().get(map.getValue().size() - 1), map.getValue()));
                }
            }
        }

        // Sorted for the same reason as in mergeRecords, since ArrayMap order follows key hashes.
        Collections.sort(records, new Comparator<CRecordBean>() {
            @Override
            public int compare(CRecordBean o1, CRecordBean o2) {
                return o2.getCreatedAt() - o1.getCreatedAt();
            }
        });
        return records;
    }


    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EnergyPayCRActivity.class);
        context.startActivity(intent);
    }



}
