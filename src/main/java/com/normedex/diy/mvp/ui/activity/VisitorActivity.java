/*
 * Shows a user's visitors as a list grouped under day headers, with totals handed in through the
 * launching Intent. start packs the user id, name and both count strings as extras, and initData
 * reads them back, fills the title and counters, wires the refreshable list and requests the first
 * page. showVisitors receives each loaded page and inserts a header bean before every run of
 * visitors that share a calendar day. It replaces the list on refresh and appends on load-more.
 * formatDate and createDateHeader turn second-based timestamps into day keys and header labels.
 */
package com.normedex.diy.mvp.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerVisitorComponent;
import com.normedex.diy.mvp.presenter.VisitorPresenter;
import com.normedex.diy.mvp.ui.adapter.VisitorAdapter;
import com.normedex.diy.mvp.ui.entity.VisitorBean;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.VisitorContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitorActivity extends LBaseActivity<VisitorPresenter> implements VisitorContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.tv_visitor_total_number)
    TextView tvVisitorTotalNumber;
    @BindView(R.id.tv_visitor_today_number)
    TextView tvVisitorTodayNumber;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.tv_visitor_title)
    TextView tvVisitorTitle;

    /**
     * Created in initData; load-more reads its current data to find the last visitor already
     * shown.
     */
    VisitorAdapter adapter;
    private String visitorName = "";
    /**
     * Defaults are overwritten in initData, possibly with null when the extra is missing, which is
     * then displayed as empty text.
     */
    private String totalNumber = "0";
    private String todayNumber = "0";
    private int userId = 0;

    /**
     * The extra keys here must match the ones read back in initData; the counts travel as
     * preformatted strings.
     */
    public static void start(Context context, int userId, String visitorName,String totalNumber,String todayNumber) {
        Intent intent = new Intent(context, VisitorActivity.class);
        intent.putExtra("user", userId);
        intent.putExtra("name", visitorName);
        intent.putExtra("totalNumber", totalNumber);
        intent.putExtra("todayNumber", todayNumber);
        context.startActivity(intent);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showVisitors(List<VisitorBean> response, boolean isRefresh) {

        // A refresh rebuilds the whole list, so the first visitor always gets a header.
        if (isRefresh) {
            List<VisitorBean> visitorList = new ArrayList<>();

            // An empty refresh page produces an empty list, which clears the view.
            if (response.size() != 0) {
                for (int i=0; i<response.size(); i++){
                    if (i==0){
                        visitorList.add(createDateHeader(response.get(0).getUpdatedAt()));

                    } else if (!formatDate(response.get(i).getUpdatedAt()).equals(formatDate(response.get(i - 1).getUpdatedAt()))){

                        // A header is added whenever an item's day differs from the previous
                        // item's day; for days A, A, B the result is header A, item, item, header
                        // B, item.
                        visitorList.add(createDateHeader(response.get(i).getUpdatedAt()));
                    }
                    visitorList.add(response.get(i));
                }
            }
            rvListView.setData(visitorList);
        } else {
            // An empty load-more page means there is no more data, so the footer stops and
            // load-more is disabled without appending anything.
            if (response.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            List<VisitorBean> visitorList = new ArrayList<>();

            if (response.size() != 0) {
                for (int i=0; i<response.size(); i++){
                    // The page's first item gets a header only when nothing is shown yet or its
                    // day differs from the last shown entry. This keeps a day split across two
                    // pages from getting a second header. The last shown entry is always a
                    // visitor, because each header is added just before its item.
                    if (i==0 && (adapter.getData().size()==0 || !formatDate(response.get(i).getUpdatedAt()).equals(formatDate(((VisitorBean) adapter.getData().get(adapter.getData().size()-1)).getUpdatedAt())))){
                        visitorList.add(createDateHeader(response.get(0).getUpdatedAt()));
                    }else if (i != 0 && !formatDate(response.get(i).getUpdatedAt()).equals(formatDate(response.get(i - 1).getUpdatedAt()))){
                        visitorList.add(createDateHeader(response.get(i).getUpdatedAt()));
                    }
                    visitorList.add(response.get(i));
                }
            }
            rvListView.appendData(visitorList);
        }


    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        userId = getIntent().getIntExtra("user",0);
        visitorName = getIntent().getStringExtra("name");
        totalNumber = getIntent().getStringExtra("totalNumber");
        todayNumber = getIntent().getStringExtra("todayNumber");

        // Falls back to a generic title when no name was passed.
        tvVisitorTitle.setText(StringUtils.isEmpty(visitorName) ? "访客" : visitorName + "的访客");
        tvVisitorTotalNumber.setText(totalNumber == null ? "" : totalNumber);
        tvVisitorTodayNumber.setText(todayNumber == null ? "" : todayNumber);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvListView.setLayoutManager(manager);
        adapter = new VisitorAdapter();
        rvListView.setAdapter(adapter);
        rvListView.setBackgroundColor(getResources().getColor(R.color.white));
        // The isRefresh flag passed here decides whether showVisitors replaces or appends.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多，追加数据
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadVisitors(userId,false);
            }

            // 刷新，重新加载数据
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadVisitors(userId,true);
            }
        });
        // The first load is issued as a refresh so that it fills the list from scratch.
        mPresenter.loadVisitors(userId,true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's Dagger component from the app component and this activity, then
        // injects this activity's dependencies.
        DaggerVisitorComponent.builder()
                .appComponent(appComponent)
                .activity(VisitorActivity.this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_visitor;
    }

    @OnClick({ R.id.iv_back })
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back){
            // Plays the click sound before closing the screen.
            getSoundOne();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the back-button click handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    /**
     * 格式化日期
     * @param s 时间戳（秒）
     * @return yyyy/MM/dd 格式的日期
     */
    private String formatDate(int s) {
        // Multiplying by the long literal keeps the seconds-to-milliseconds step in long
        // arithmetic; 1,700,000,000 seconds times 1000 would overflow an int.
        Date date = new Date(s * 1000L);
        return TimeUtils.formatMillis(date.getTime(), "yyyy/MM/dd");
    }


    /**
     * 创建日期头实体
     * @param s 时间戳（秒）
     * @return 时间头实体类
     */
    private VisitorBean createDateHeader(int s) {
        VisitorBean sortedMessage = new VisitorBean();
        // Type 1 marks a header row; its label travels in the nickname field.
        sortedMessage.setType(1);
        long time = s * 1000L;

        String todayTime = TimeUtils.formatMillis(time, "yyyy/MM/dd");
        // Compares day strings in order: today, then yesterday, then a month-day label within the
        // current year, otherwise a full year-month-day label. getYear is offset the same way on
        // both sides, so comparing the two values is valid.
        if (todayTime.equals(TimeUtils.formatNow("yyyy/MM/dd"))) {
            sortedMessage.setNickname("今日");
        } else if (todayTime.equals(formatYesterday(TimeUtils.now()))) {
            sortedMessage.setNickname("昨日");
        } else if (new Date(time).getYear() == TimeUtils.now().getYear()) {
            sortedMessage.setNickname(TimeUtils.formatMillis(time, "MM月dd日"));
        } else {
            sortedMessage.setNickname(TimeUtils.formatMillis(time, "yyyy年MM月dd日"));
        }
        return sortedMessage;
    }

    // 格式化昨日日期为 yyyy/MM/dd
    private String formatYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so day minus one on the first of a month rolls back to
        // the previous month's last day.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return formatter.format(calendar.getTime());
    }



}
