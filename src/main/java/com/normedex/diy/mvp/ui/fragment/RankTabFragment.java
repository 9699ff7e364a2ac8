/*
 * Hosts the ranking screen for one rank category: a ViewPager2 of RankListFragment pages (daily,
 * weekly and, for category 3 only, overall), a tab row above it, a stage button that opens a popup
 * of past days or weeks, and a rules icon. initData reads the category from the arguments, builds
 * the day and period labels, sets up the pager (which also loads the rules config), then builds
 * both stage lists. Tab changes from clicks or swipes go through currentTab and updateTabs. A
 * chosen stage becomes a RankingBean time range handed to the shown page's setData.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.OnItemChangeListener;
import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerRankTabComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.RankTabPresenter;
import com.normedex.diy.mvp.ui.entity.ConfRankBean;
import com.normedex.diy.mvp.ui.entity.RankStageBean;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.popup.RankStagePopup;
import com.normedex.diy.mvp.ui.popup.RankingRulesPopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.contract.RankTabContract;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/*Tab-------------- 排行*/
public class RankTabFragment extends LBaseFragment<RankTabPresenter> implements RankTabContract.View {
    /*排行--规则*/
    private static final String RANK_POPUP_RULE = "rank_popup_rule";
    /**
     * Name of the SPUtils store where loadRankConfig saves the rule text under one key per
     * category; RANK_POPUP_RULE is a flag key in the default store.
     */
    private static final String RANK_RULES = "rank_rules";

    @BindView(R.id.rank_list_vp)
    ViewPager2 rankListVp;
    @BindView(R.id.tv_daily_list)
    TextView tvDailyList;
    @BindView(R.id.tv_weekly_list)
    TextView tvWeeklyList;
    @BindView(R.id.tv_overall_list)
    TextView tvOverallList;
    @BindView(R.id.rank_stage)
    TextView rankStage;

    @BindView(R.id.iv_rule)
    ImageView ivRule;

    /**
     * Texts shown on the stage button for the daily and weekly tab; built in initData, replaced
     * when a stage is picked, and for categories 3 and 4 periodLabel is rewritten by
     * buildWeeklyStages with the shifted week number.
     */
    private String todayLabel = "";
    private String periodLabel = "";
    /**
     * Popup entries, newest first; entry 0 stands for the current day or week and carries start
     * and end 0.
     */
    private List<RankStageBean> dailyStages = new ArrayList<>();
    private List<RankStageBean> weeklyStages = new ArrayList<>();

    /**
     * Index handed to the daily stage popup as the current choice. It is only set by a popup
     * selection. selectedWeeklyStage does the same for the weekly list.
     */
    private int selectedStage = 0;
    private int selectedWeeklyStage = 0;

    /**
     * Pager position, 0 daily, 1 weekly, 2 overall; kept in step by onPageSelected and onClick and
     * read by updateTabs, the touch listener, showStagePopup and pageAt.
     */
    private int currentTab = 0;

    /**
     * 0:首页 1:文章 2:互动 3:升级 4:学习中心
     */
    private int rankType = 0;

    /**
     * The category goes into the "type" argument, which initData reads back; arguments are
     * restored when the system re-creates the fragment, unlike a field set here.
     */
    public static RankTabFragment newInstance(int rankType) {
        RankTabFragment instance = new RankTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", rankType);
        instance.setArguments(args);
        return instance;
    }

    /**
     * One entry per pager position, filled by setupPager; createFragment and the fallback in
     * pageAt read it.
     */
    private List<LBaseFragment> pages = new ArrayList<>();
    private int defaultStageCount = 22;

    /**
     * Labels are built before setupPager because it calls updateTabs, which puts todayLabel or
     * periodLabel on rankStage. buildWeeklyStages runs afterwards and may replace periodLabel,
     * which is fine because the first updateTabs shows the daily label for tab 0 and periodLabel
     * is read only when tab 1 is shown.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        rankType = arguments != null ? arguments.getInt("type") : 0;

        // The month from TimeUtils gets +1 here, so e.g. getMonth() 6 and getDay() 5 give 7月5日.
        todayLabel = (TimeUtils.getMonth() + 1) + "月" + TimeUtils.getDay() + "日";
        periodLabel = TimeUtils.getYear() + "年\n第" + TimeUtils.getWeekOfYear() + "期";
        setupPager();
        buildDailyStages();
        buildWeeklyStages();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPager() {
        // Runs before the adapter is set so the tab row and stage label match currentTab from the
        // start.
        updateTabs(currentTab);
        pages.clear();
        pages.add(RankListFragment.newInstance(rankType, 0));
        pages.add(RankListFragment.newInstance(rankType, 1));

        // Only category 3 gets the overall tab and a third page; every other category has two
        // pages, so position 2 never exists for them.
        tvOverallList.setVisibility(3 == rankType ? View.VISIBLE : View.GONE);
        if (3 == rankType) {
            pages.add(RankListFragment.newInstance(rankType, 2));
        }
        // createFragment hands out the instances kept in pages. After a restore the pager keeps its
        // restored fragments, so pageAt looks those up before falling back to pages.
        rankListVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });

        // Swipes keep currentTab and the tab row in step with the pager, the same as a tab click
        // does.
        rankListVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                rankListVp.setCurrentItem(position,false);
                updateTabs(position);
            }
        });
        // Shows the page for currentTab without animation; on first setup this is 0.
        rankListVp.setCurrentItem(currentTab,false);

        //滑动中冲突 滑动方向
        try {
            // The touch listener is attached to the pager's single inner child.
            rankListVp.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // When a drag moves further vertically than horizontally, paging is switched
                    // off so the inner list can scroll, and switched back on at finger up or
                    // cancel. E.g. down at (100,100), move to (110,160): endX 10 < endY 60, so
                    // setUserInputEnabled(false). The listener returns false, leaving every event
                    // to the pager's own handling.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://手指按下
                            //记录按下时X和Y轴的位置
                            startY = event.getY();
                            startX = event.getX();
                            break;

                        case MotionEvent.ACTION_UP://手指抬起
                        case MotionEvent.ACTION_CANCEL://取消触摸
                            startY = 0;
                            startX = 0;
                            if (rankListVp != null) {
                                rankListVp.setUserInputEnabled(true);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE://手指拖动
                            //手指移动的时候X和Y的位置
                            float moveY = event.getY();
                            float moveX = event.getX();

                            //如果在Y轴滑动多了，就另Y轴可以滑动
                            float endY = Math.abs(moveY - startY);
                            float endX = Math.abs(moveX - startX);
                            if (endX < endY) {
                                if (rankListVp != null) {
                                    rankListVp.setUserInputEnabled(false);
                                }
                            }

                            if ((0 == currentTab) && startX < moveX) {
                                return false;
                            } else if (1 == currentTab) {
                                if (startX > moveX) {
                                    return false;
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // Any exception while attaching the listener is only printed; the pager still pages,
            // just without the direction check.
            e.printStackTrace();
        }

        rankStage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showStagePopup();
            }
        });

        // The rules config is requested on every setup; maybeShowRules only decides whether the
        // popup opens after it arrives.
        maybeShowRules();
    }

    /**
     * 第一次进入排行统一走排行规则全服规则
     */
    private void maybeShowRules() {
        // The flag is written before the request, so the popup opens automatically at most once
        // while the preference lasts, even if the request fails. The key is shared by all
        // categories, so only the first category opened shows it.
        if (!SPUtils.getInstance().getBoolean(RANK_POPUP_RULE)) {
            SPUtils.getInstance().put(RANK_POPUP_RULE, true);
            loadRankConfig(true);
        }else {
            loadRankConfig(false);
        }
    }

    private void loadRankConfig(boolean isShow){
        // Maps the category to the type the config request expects: 0→2, 1→1, 2→3, 3→4, 4→5; any
        // other value keeps 1.
        int globalType = 1;
        switch (rankType){
            case 0: globalType = 2;break;
            case 1: globalType = 1;break;
            case 2: globalType = 3;break;
            case 3: globalType = 4;break;
            case 4: globalType = 5;break;
        }
        new NoticeApiService().getConfRank(globalType,new ResultCallback<ConfRankBean>() {
            @Override
            public void onResult(ConfRankBean result) {
                // A null result leaves ivRule unchanged. An empty description hides the icon with
                // INVISIBLE, which keeps its layout space. The popup is opened only after the text
                // has been stored.
                if (null != result){
                    LogUtils.d("ConfRankBean:",result.toString());
                    ivRule.setVisibility(StringUtils.isEmpty(result.getDesc())?View.INVISIBLE:View.VISIBLE);
                    switch (rankType){
                        case 0: SPUtils.getInstance(RANK_RULES).put("rank_rules_home", result.getDesc());break;
                        case 1: SPUtils.getInstance(RANK_RULES).put("rank_rules_journal", result.getDesc());break;
                        case 2: SPUtils.getInstance(RANK_RULES).put("rank_rules_inter", result.getDesc());break;
                        case 3: SPUtils.getInstance(RANK_RULES).put("rank_rules_level", result.getDesc());break;
                        case 4: SPUtils.getInstance(RANK_RULES).put("rank_rules_study", result.getDesc());break;
                    }

                    if (isShow){
                        showRulesPopup();
                    }
                }
            }
        });
    }

    /**
     * Builds weekDay entries, weekDay being the span from getTimeSpanByNow plus one; categories 3
     * and 4 count from later start points. Entry i describes the day i days before today, newest
     * first, with its month as title and day as subtitle.
     */
    private void buildDailyStages() {
        dailyStages.clear();
        int weekDay = (int) (TimeUtils.getTimeSpanByNow(TimeUtils.parseTime("2022-08-01 00:00:00"), 4) + 1);
        if (4 == rankType){
            weekDay = (int) (TimeUtils.getTimeSpanByNow(TimeUtils.parseTime("2023-07-07 00:00:00"), 4) + 1);
        }
        if (3 == rankType){
            weekDay = (int) (TimeUtils.getTimeSpanByNow(TimeUtils.parseTime("2023-07-10 00:00:00"), 4) + 1);
        }
        String today = TimeUtils.getCurrentDate();
        // start and end are today's first and last second in Unix seconds; entry i moves both back
        // by i*86400, e.g. i=2 uses start-172800 and end-172800.
        int start = (int) (TimeUtils.parseTime(today + " 00:00:00") / 1000);
        int end = (int) (TimeUtils.parseTime(today + " 23:59:59") / 1000);
        for (int i = 0; i < weekDay; i ++) {
            RankStageBean bean = new RankStageBean();

            bean.setTitle(TimeUtils.formatMillis(1000L * (start - 24*60*60*i),"MM") + "月");
            bean.setSubTitle(TimeUtils.formatMillis(1000L * (start - 24*60*60*i),"dd") + "日");

            // Start and end 0 mark the current entry; showStagePopup checks getStartTime()==0 to
            // use the current time for the label.
            if (i == 0){//今天全部显示该参数
                bean.setStartTime(0);
                bean.setEndTime(0);
            }else {//该日的开始和结束
                bean.setStartTime(start - 24*60*60*(i));
                bean.setEndTime(end - 24*60*60*(i));
            }

            bean.setWeek(false);
            bean.setPosition(i);

            dailyStages.add(bean);
        }
    }

    /**
     * Entry i covers the week i weeks before the current one, both ends of weekTime moved back by
     * i*604800 seconds, with entry 0 left at 0/0 like the daily list.
     */
    private void buildWeeklyStages() {
        weeklyStages.clear();

        int[] weekTime = TimeUtils.getWeekRange();
        int currentWeek = TimeUtils.getWeekOfYear();
        // For categories 3 and 4 a week number above 27 is lowered by 26: week 30 gives 4 entries
        // and the label 第4期, week 27 stays 27. Other categories keep the calendar week, e.g. 30
        // entries.
        if (3 == rankType || 4 == rankType) {
            if (currentWeek > 27) {
                currentWeek -= 26;
            }
            periodLabel = TimeUtils.getYear()+"年\n第" + currentWeek + "期";
        }

        for (int i = 0; i < currentWeek; i ++) {
            RankStageBean bean = new RankStageBean();

            bean.setTitle(TimeUtils.getYear() + "年");
            // Subtitles count down, so entry 0 reads 第currentWeek期 and the last entry 第1期.
            bean.setSubTitle("第" + (currentWeek - i) + "期");//周期的显示

            if (i == 0){
                bean.setStartTime(0);
                bean.setEndTime(0);
            }else {
                bean.setStartTime(weekTime[0] - i*7*24*60*60);
                bean.setEndTime(weekTime[1] - i*7*24*60*60);
            }

            bean.setWeek(true);
            bean.setPosition(i);

            weeklyStages.add(bean);
        }
    }

    /**
     * Selected state drives the tab styling; only the daily and weekly tabs also change size, 17
     * when selected and 16 otherwise.
     */
    private void updateTabs(int position) {
        tvDailyList.setSelected(position == 0);
        tvWeeklyList.setSelected(position == 1);
        tvOverallList.setSelected(position == 2);

        tvDailyList.setTextSize(position == 0 ? 17f : 16f);
        tvWeeklyList.setTextSize(position == 1 ? 17f : 16f);

        // For category 3 the stage button is hidden on the overall tab; otherwise it shows the day
        // label on tab 0 and the period label on any other tab.
        if (3 == rankType) {
            if (position == 2) {
                rankStage.setVisibility(View.GONE);
            }else {
                rankStage.setVisibility(View.VISIBLE);
                rankStage.setText(position == 0 ? todayLabel : periodLabel);
            }
        }else {
            rankStage.setVisibility(View.VISIBLE);
            rankStage.setText(position == 0 ? todayLabel : periodLabel);
        }

        // Posted on every call under the tag is_refresh_rank_week, true only while the weekly tab
        // is selected.
        EventBus.getDefault().post(position == 1, "is_refresh_rank_week"); // 周
    }

    private float startX;
    private float startY;

    //排行规则列表
    private void showRulesPopup() {
        new XPopup.Builder(mContext)
                .asCustom(new RankingRulesPopup(mContext,rankType))
                .show();
    }

    /**
     * FragmentStateAdapter tags the fragments it adds as "f" plus the item id, and the default
     * item id is the position, so this finds the page actually shown, including one restored after
     * re-creation. If none is attached it falls back to the instance in pages.
     */
    private LBaseFragment pageAt(int position) {
        Fragment shown = getChildFragmentManager().findFragmentByTag("f" + position);
        return shown instanceof LBaseFragment ? (LBaseFragment) shown : pages.get(position);
    }

    private void showStagePopup() {
        // Tab 0 uses the daily list and its remembered index; any other tab, including 2, uses the
        // weekly ones. On a pick the index is remembered for the next popup, the label is rebuilt
        // and a RankingBean with the entry's start and end goes to the shown page.
        RankStagePopup popup = new RankStagePopup(mContext, currentTab == 0 ? dailyStages : weeklyStages, currentTab == 0 ? selectedStage : selectedWeeklyStage, new OnItemChangeListener() {
            @Override
            public void OnItemChange(Object value) {
                getSoundOne();
                // Any exception while handling the pick is printed and the remaining steps are
                // skipped.
                try {
                    RankStageBean bean = (RankStageBean) value;
                    if (bean != null) {
                        if (currentTab == 0) {
                            selectedStage = bean.getPosition();
                            todayLabel = bean.getTitle() + bean.getSubTitle();
                            rankStage.setText(todayLabel);
                        } else {
                            selectedWeeklyStage = bean.getPosition();
                            // The year comes from the current time for the 0/0 entry and otherwise
                            // from the entry's start seconds times 1000, followed by a line break
                            // and the 第N期 subtitle.
                            periodLabel = TimeUtils.formatMillis((bean.getStartTime() == 0 ?  TimeUtils.currentTimeMillis() : bean.getStartTime() * 1000L),"yyyy年") + "\n" + bean.getSubTitle();
                            rankStage.setText(periodLabel);
                        }
                        RankingBean rankingBean = new RankingBean();
                        rankingBean.setStartTime(bean.getStartTime());
                        rankingBean.setEndTime(bean.getEndTime());
                        pageAt(currentTab).setData(rankingBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // location stays {0,0} if rankStage is null; its x becomes the popup's horizontal offset,
        // and the popup is moved 1dp upward.
        if (mContext != null) {
            try {
                int[] location = new int[2];
                if (rankStage != null) {
                    rankStage.getLocationOnScreen(location);
                }
                new XPopup.Builder(mContext)
                        .atView(rankStage)
                        .offsetY(DensityUtils.dp2px(mContext, -1f))
                        .offsetX(location[0])//左边的坐标
                        .asCustom(popup)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_tab, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerRankTabComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Each tab click plays the click sound, switches the page without animation and refreshes the
     * tab row; the overall tab is visible only for category 3.
     */
    @OnClick({R.id.tv_daily_list, R.id.tv_weekly_list, R.id.tv_overall_list, R.id.iv_rule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rule:
                getSoundOne();
                showRulesPopup();
                break;
            case R.id.tv_daily_list:
                getSoundOne();
                currentTab = 0;
                rankListVp.setCurrentItem(0,false);
                updateTabs(currentTab);
                break;
            case R.id.tv_weekly_list:
                getSoundOne();
                currentTab = 1;
                rankListVp.setCurrentItem(1,false);
                updateTabs(currentTab);
                break;
            case R.id.tv_overall_list:
                getSoundOne();
                currentTab = 2;
                rankListVp.setCurrentItem(2,false);
                updateTabs(currentTab);
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Loading and setData do nothing here; time ranges reach the list pages through
     * pageAt(currentTab).setData instead.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(@Nullable Object parameter) {

    }
}
