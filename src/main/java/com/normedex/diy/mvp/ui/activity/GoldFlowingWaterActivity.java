/*
 * Shows a paged list of GoldFWBean records in one of two modes picked by the viewType int extra, 0
 * or any other value, each with its own title, adapter type and presenter loader. The presenter
 * returns pages through showRecords or showRecordList, which treat them identically. A null list
 * only stops the refresh or load-more indicator, a refresh replaces the data, and a load-more
 * appends rows or, when the page is empty, disables further loading. Before display, markDates and
 * markAppendedDates set each record's top-line and red bottom-line flags so a divider appears
 * wherever the calendar day changes, including across page boundaries.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerGoldFlowingWaterComponent;
import com.normedex.diy.mvp.presenter.GoldFlowingWaterPresenter;
import com.normedex.diy.mvp.ui.adapter.GoldFlowingWaterAdapter;
import com.normedex.diy.mvp.ui.entity.GoldFWBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.GoldFlowingWaterContract;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class GoldFlowingWaterActivity extends LBaseActivity<GoldFlowingWaterPresenter> implements GoldFlowingWaterContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLL;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_notice)
    TextView titleRightN;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private int viewType = 0; // 0-喵爪流水 其他-碎片流水
    private GoldFlowingWaterAdapter adapter;

    /**
     * HTML markup, rendered through Html.fromHtml in initView. The &nbsp; entities indent the
     * second line.
     */
    private String noticeText = "气泡将会在每日<br>" +
            "&nbsp;&nbsp;&nbsp;6:00重置刷新;<br>";

    /**
     * Only viewType 0 selects the first mode; any other int selects the second.
     */
    public static void start(Context context, int viewType) {
        Intent intent = new Intent(context, GoldFlowingWaterActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showRecords(boolean refresh, List<GoldFWBean> list) {
        // A null list carries no rows, so only the running indicator is stopped and the data stays
        // as it was.
        if (list == null) {
            if (refresh) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
            return;
        }
        if (refresh) {
            // markDates starts comparing at index 1, so the first row of a fresh list gets its top
            // line here.
            if (list.size() > 0) {
                list.get(0).setShowTLine(true);
            }
            markDates(list);
            rvListView.setData(list);
        } else {
            // An empty page ends load-more for the rest of this list.
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            markAppendedDates(list);
            rvListView.appendData(list);
        }
    }

    // 按日期标记分隔线，同一天的记录不显示
    private void markDates(List<GoldFWBean> list) {
        // Compares each record's day with the one before it: with days [A, A, B], record 1 gets
        // both flags false, while record 2 gets a top line and record 1 a red bottom line. The
        // last record's bottom flag is left for markAppendedDates to set when the next page starts
        // a new day.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                continue;
            } else {
                // The 1000L factor keeps the product in long arithmetic, so a value such as
                // 1,700,000,000 becomes 1,700,000,000,000 instead of wrapping as an int product
                // would.
                if (TimeUtils.formatDate(list.get(i - 1).getCreatedAt() * 1000L, "yyyy-MM-dd")
                        .equals(TimeUtils.formatDate(list.get(i).getCreatedAt() * 1000L, "yyyy-MM-dd"))) {
                    list.get(i).setShowTLine(false);
                    list.get(i).setShowBLineRed(false);
                } else {
                    list.get(i).setShowTLine(true);
                    list.get(i - 1).setShowBLineRed(true);
                }
            }
        }
    }

    // 与已有的最后一条记录比较日期后再标记追加的记录
    private void markAppendedDates(List<GoldFWBean> list) {
        if (adapter != null && adapter.getData() != null) {
            // The first appended record is compared with the last row already shown; if the
            // adapter holds no rows, tempOne is null and that record's flags are left as they
            // arrived.
            GoldFWBean tempOne = adapter.getData().size() > 0 ? adapter.getData().get(adapter.getData().size() - 1) : null;
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    if (tempOne != null) {
                        if (TimeUtils.formatDate(tempOne.getCreatedAt() * 1000L, "yyyy-MM-dd")
                                .equals(TimeUtils.formatDate(list.get(0).getCreatedAt() * 1000L, "yyyy-MM-dd"))) {
                            list.get(0).setShowTLine(false);
                            list.get(0).setShowBLineRed(false);
                        } else {
                            list.get(0).setShowTLine(true);
                            // The boundary row is already on screen, so it must be redrawn
                            // explicitly to show its new red bottom line.
                            adapter.getData().get(adapter.getData().size() - 1).setShowBLineRed(true);
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                        }
                    }
                } else {
                    // From the second appended record on, days are compared within the new page
                    // just as markDates does.
                    if (TimeUtils.formatDate(list.get(i - 1).getCreatedAt() * 1000L, "yyyy-MM-dd")
                            .equals(TimeUtils.formatDate(list.get(i).getCreatedAt() * 1000L, "yyyy-MM-dd"))) {
                        list.get(i).setShowTLine(false);
                        list.get(i).setShowBLineRed(false);
                    } else {
                        list.get(i).setShowTLine(true);
                        list.get(i - 1).setShowBLineRed(true);
                    }
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        viewType = getIntent().getIntExtra("viewType", 0);
        titleBgLL.setBackground(null);
        titleChoose.setText(viewType == 0 ? "喵爪流水" : "碎片流水");
        titleRight.setVisibility(View.GONE);
        titleRight.setText("玩法");
        // The colored "1：" prefix is prepended to the HTML notice before rendering.
        titleRightN.setText(Html.fromHtml("<font color=#F59575>1：" + "</font>" + noticeText));
        // Each click toggles the notice between visible and gone and stores true under
        // "is_show_energy_notice" in the preference file of the same name.
        titleRight.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (titleRightN.getVisibility() == View.VISIBLE) {
                    titleRightN.setVisibility(View.GONE);
                } else {
                    titleRightN.setVisibility(View.VISIBLE);
                }
                SPUtils.getInstance("is_show_energy_notice").putBoolean("is_show_energy_notice", true);
            }
        });
        adapter = new GoldFlowingWaterAdapter();
        adapter.setType(viewType);
        rvListView.setAdapter(adapter);
        rvListView.setFooterTextSize(11);
        rvListView.setFooterMessage("-------------只展示近一年的记录哦-------------", getResources().getColor(R.color.text_EEBC63));
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Mode 0 pages by the refresh flag alone, while the other mode passes the last
                // row's record value as the starting point of the next page.
                if (viewType == 0) {
                    mPresenter.loadGoldFlowingWaterByType(false);
                } else {
                    if (adapter != null && adapter.getData() != null
                            && adapter.getData().size() > 0) {
                        mPresenter.loadGoldFlowingWater(adapter.getData().get(adapter.getData().size() - 1).getRecord(), false);
                    } else {
                        // With no rows there is no value to continue from, so the indicator is
                        // just stopped.
                        rvListView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (viewType == 0) {
                    mPresenter.loadGoldFlowingWaterByType(true);
                } else {
                    // A refresh in the second mode starts from record value 0, as the first load
                    // below does.
                    mPresenter.loadGoldFlowingWater(0, true);
                }
            }
        });
        if (viewType == 0) {
            mPresenter.loadGoldFlowingWaterByType(true);
        } else {
            mPresenter.loadGoldFlowingWater(0, true);
        }
    }

    @Override
    public void showRecordList(boolean refresh, List<GoldFWBean> list) {
        // Same handling as showRecords, so both presenter callbacks update the list identically.
        if (list == null) {
            if (refresh) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
            return;
        }
        if (refresh) {
            if (list.size() > 0) {
                list.get(0).setShowTLine(true);
            }
            markDates(list);
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            markAppendedDates(list);
            rvListView.appendData(list);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoldFlowingWaterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gold_flowing_water;
    }

    @OnClick({
            R.id.title_back
    })
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the title_back click handler to this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
