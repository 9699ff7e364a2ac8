/*
 * Shows five ranking lists as pages of a ViewPager2 that changes only when a title header is
 * tapped, with pull-to-refresh over the current page. The launch extra "type" chooses the first
 * page. After that, currentTab tracks the page for both the header highlight and refresh requests.
 * A pull posts a RankCheckBean holding the current tab and a week flag to EventBus. Tagged
 * subscribers let other code turn the pull gesture on or off, stop the spinner and set the week
 * flag used by the next pull. The page order, 0 to 4, must agree across initTabs,
 * updateTabSelection and onClick.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerRankComponent;
import com.normedex.diy.mvp.presenter.RankPresenter;
import com.normedex.diy.mvp.ui.entity.RankCheckBean;
import com.normedex.diy.mvp.ui.fragment.RankTabFragment;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.RankContract;

public class RankActivity extends LBaseActivity<RankPresenter> implements RankContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.title_study_list)
    TextView titleStudyList;
    @BindView(R.id.title_interact_list)
    TextView titleInteractList;
    @BindView(R.id.title_journal_list)
    TextView titleJournalList;
    @BindView(R.id.title_home_list)
    TextView titleHomeList;
    @BindView(R.id.title_level_list)
    TextView titleLevelList;

    @BindView(R.id.rank_swi_fresh)
    MSwipeRefreshLayout rankSwiFresh;

    @BindView(R.id.rank_vp)
    ViewPager2 rankVp;

    /**
     * Holds one RankTabFragment per page in index order, and the adapter hands out these same
     * instances.
     */
    private List<LBaseFragment> tabFragments = new ArrayList<>();

    /**
     * The page that is shown and highlighted. It is set from the launch extra, then by header
     * taps.
     */
    private int currentTab = 0;
    /**
     * Set by the is_refresh_rank_week subscriber and sent as 1 or 0 in the refresh event.
     */
    private boolean refreshWeek = false;
    private int tabIndex = 0;

    /**
     * type is the starting page index, 0 to 4, in the order home, journal, interact, level, study.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setStatusBar(needOffsetView);

        // Defaults to page 0 when the extra is absent. A value outside 0 to 4 leaves no header
        // selected.
        currentTab = getIntent().getIntExtra("type", 0);

        initTabs();

        rankSwiFresh.setProgressBackgroundColorSchemeResource(R.color.white);
        rankSwiFresh.setColorSchemeResources(R.color.colorPrimary);
        // Lets the spinner scale in and come to rest 120 px from the top.
        rankSwiFresh.setProgressViewEndTarget(true, 120);

        rankSwiFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Example: pulling on the level page with the week flag on posts RankCheckBean(3,
                // 1) under the tag refresh_rank_status.
                EventBus.getDefault().post(new RankCheckBean(currentTab, refreshWeek ? 1 : 0), "refresh_rank_status");

            }
        });

        // When the study header is hidden it can't be tapped, but a launch with type 4 still opens
        // that page.
        titleStudyList.setVisibility(AppSettings.getInstance().isShowStudyList() ? View.VISIBLE : View.GONE);

    }

    private void stopRefreshing() {
        // Guarded because subscriber events can arrive when the view is unbound or when no refresh
        // is showing.
        if (rankSwiFresh != null && rankSwiFresh.isRefreshing()) {
            rankSwiFresh.setRefreshing(false);
        }
    }

    private void initTabs() {
        // The header is highlighted before the pager is filled, so the right header is marked from
        // the start.
        updateTabSelection(currentTab);

        tabFragments.clear();
        tabFragments.add(RankTabFragment.newInstance(0));
        tabFragments.add(RankTabFragment.newInstance(1));
        tabFragments.add(RankTabFragment.newInstance(2));
        tabFragments.add(RankTabFragment.newInstance(3));
        tabFragments.add(RankTabFragment.newInstance(4));
        // Swiping between pages is turned off so the page stays in step with the headers;
        // selectTab is the only way to change it.
        rankVp.setUserInputEnabled(false);

        rankVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabFragments.size();
            }
        });

        // Jumps without animation to the page given by the launch extra.
        rankVp.setCurrentItem(currentTab, false);
    }

    /**
     * Plays getSoundOne, then moves the pager and the header highlight together so they stay in
     * step.
     */
    private void selectTab(int tabIndex) {

        getSoundOne();

        currentTab = tabIndex;
        rankVp.setCurrentItem(currentTab, false);
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        titleHomeList.setSelected(position == 0);
        titleJournalList.setSelected(position == 1);
        titleInteractList.setSelected(position == 2);
        titleLevelList.setSelected(position == 3);
        titleStudyList.setSelected(position == 4);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRankComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rank;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_home_list, R.id.title_journal_list, R.id.title_interact_list, R.id.title_level_list, R.id.title_study_list})
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.title_back) {
            getSoundTwo();
            killMyself();
        } else if (viewId == R.id.title_home_list) {
            selectTab(0);
        } else if (viewId == R.id.title_journal_list) {
            selectTab(1);
        } else if (viewId == R.id.title_interact_list) {
            selectTab(2);
        } else if (viewId == R.id.title_level_list) {
            selectTab(3);
        } else if (viewId == R.id.title_study_list) {
            selectTab(4);
        }
    }

    /**
     * Turns the pull gesture on or off when another component asks; nothing happens once the view
     * is unbound.
     */
    @Subscriber(tag = "is_refresh_rank")
    public void isRefresh(boolean isRefresh) {

        if (rankSwiFresh != null) {
            rankSwiFresh.setEnabled(isRefresh);
        }

    }

    /**
     * Stops the spinner only when false arrives; true leaves any running refresh in place.
     */
    @Subscriber(tag = "refresh_rank_status")
    public void refreshStatus(boolean isStop) {

        if (!isStop) {
            stopRefreshing();
        }

    }

    /**
     * Only stores the flag, which takes effect on the next pull.
     */
    @Subscriber(tag = "is_refresh_rank_week")
    public void isRefreshWeek(boolean isWeek) {
        this.refreshWeek = isWeek;
    }


}
