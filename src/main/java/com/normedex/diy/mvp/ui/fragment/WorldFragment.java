/*
 * Hosts the world screen: a three-page ViewPager2 of topic lists with follow, recommend and newest
 * tab labels, a pull-to-refresh layout, and a notice entry with a red dot. initData builds the
 * pager and tab gestures, then asks the presenter for ads. The presenter calls back through
 * showBanners, showTopics, setNoticeStatistics and hideRefreshing. Tab clicks, page swipes and
 * selectPage all move the pager and keep currentPage, the tab label selection and currentTab in
 * step. Refresh and double-tap requests reach the list pages as EventBus posts carrying
 * currentTab, not through direct calls.
 */
package com.normedex.diy.mvp.ui.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerWorldComponent;
import com.normedex.diy.mvp.presenter.WorldPresenter;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;
import com.normedex.diy.mvp.ui.activity.SearchActivity;
import com.normedex.diy.mvp.ui.entity.AdPromoteBean;
import com.normedex.diy.mvp.ui.entity.NoticeStatisticsBean;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.mvp.ui.sharedp.AppPreferences;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.WorldContract;
import com.normedex.diy.mvp.ui.listener.DoubleClickTouchListener;

/**
 * View side of the world contract; the bound fields are filled by WorldFragment_ViewBinding and
 * set back to null on unbind, so later callbacks check for null.
 */
public class WorldFragment extends LBaseFragment<WorldPresenter> implements WorldContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.world_recommend)
    TextView worldRecommend;
    @BindView(R.id.world_new)
    TextView worldNew;
    @BindView(R.id.world_follow)
    TextView worldFollow;
    @BindView(R.id.world_vp)
    ViewPager2 worldVp;
    @BindView(R.id.iv_sys_red_circle)
    ImageView ivSysRedCircle;
    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;

    /**
     * Drag origin for initPagerTouch; 0/0 means no origin has been recorded for the current
     * gesture yet.
     */
    private float touchStartY;
    private float touchStartX;
    /**
     * Pager position, 0 = follow, 1 = recommend, 2 = newest; it starts on recommend.
     */
    private int currentPage = 1;
    /**
     * 1 推薦 2 關注 3 最新
     */
    private int currentTab = 1;
    /**
     * Last statistics from the presenter, handed to NoticeActivity; it is null until the first
     * load returns.
     */
    private NoticeStatisticsBean noticeStatistics;

    /**
     * The three pager pages, in position order; the adapter hands out these same instances rather
     * than creating new ones.
     */
    private List<LBaseFragment> pageFragments = new ArrayList<>();


    /**
     * Filled only by splitTopics, with one topic page per chunk of up to ten topics.
     */
    private List<LBaseFragment> topicFragments = new ArrayList<>();

    public static WorldFragment newInstance() {
        return new WorldFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The pager must exist before the tab gestures are attached and before ads arrive, since
        // showBanners only stops the spinner and posts the data.
        initViewPager();
        bindTabTouch();
        mPresenter.loadAds();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view and injects this
        // fragment's dependencies.
        DaggerWorldComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @OnClick({R.id.world_search, R.id.title_notice, R.id.world_recommend, R.id.world_new, R.id.world_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.world_search:
                getSoundOne();
                SearchActivity.start(getActivity());
                break;
            case R.id.title_notice:
                getSoundOne();
                // Only the notice entry checks the login; search opens on every tap.
                if (!checkLogin()) return;
                NoticeActivity.start(getActivity(), noticeStatistics, 0);
                break;
            // Tabs map to pager positions that differ from their currentTab codes: recommend is
            // position 1 / tab 1, newest is position 2 / tab 3, follow is position 0 / tab 2.
            case R.id.world_recommend:
                getSoundOne();
                currentPage = 1;
                selectTab(currentPage);
                worldVp.setCurrentItem(1, false);
                currentTab = 1;
                break;
            case R.id.world_new:
                getSoundOne();
                currentPage = 2;
                selectTab(currentPage);
                worldVp.setCurrentItem(2, false);
                currentTab = 3;
                break;
            case R.id.world_follow:
                getSoundOne();
                currentPage = 0;
                selectTab(currentPage);
                worldVp.setCurrentItem(0, false);
                currentTab = 2;
                break;
        }
    }

    /**
     * Marks exactly one label as selected for pages 0 to 2 and sets the matching currentTab code;
     * any other page clears all three labels and leaves currentTab unchanged.
     */
    private void selectTab(int page) {
        worldFollow.setSelected(page == 0);
        worldRecommend.setSelected(1 == page);
        worldNew.setSelected(2 == page);
        try {
            switch (page) {
                case 0:
                    currentTab = 2;
                    break;
                case 1:
                    currentTab = 1;
                    break;
                case 2:
                    currentTab = 3;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the red dot is hidden; it only comes back if a
        // fresh statistics load reaches setNoticeStatistics with unread notices, and that load
        // only runs when the user is logged in.
        if (!hidden) {
            try {
                ivSysRedCircle.setVisibility(View.INVISIBLE);
                if (UserPrefs.getInstance().isLogin()) {
                    mPresenter.loadStatistics();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ivSysRedCircle.setVisibility(View.INVISIBLE);
            if (UserPrefs.getInstance().isLogin()) {
                mPresenter.loadStatistics();
            }
            // Stops a spinner left running from before the fragment was paused, so it does not
            // keep spinning after the user comes back.
            if (null != srlLayout && srlLayout.isRefreshing()) {
                srlLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBanners(List<AdPromoteBean> beans) {
        if (null != srlLayout && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
        // Banner data is not bound here; it goes out on the EventBus under this tag to whichever
        // subscriber shows it.
        EventBus.getDefault().post(beans, "set_world_banner_data");
    }

    @Override
    public void showTopics(List<TopicBean> beans) {
        // Splits the topics into pages before the spinner is stopped.
        splitTopics(beans);
        if (null != srlLayout && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideRefreshing() {
        if (null != srlLayout && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
    }

    @Override
    public void setNoticeStatistics(NoticeStatisticsBean statistics) {
        this.noticeStatistics = statistics;
        if (null != statistics) {
            // The dot needs both unread notices and the system-notice preference turned on; a null
            // result is stored but leaves the dot as it was.
            if (statistics.hasAnyNotice() && AppPreferences.getInstance().isSysNotice()) {
                ivSysRedCircle.setVisibility(View.VISIBLE);
            } else {
                ivSysRedCircle.setVisibility(View.INVISIBLE);
            }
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
     * Public way to switch pages; the null check covers calls made after unbind has cleared
     * worldVp.
     */
    public void selectPage(int page) {
        currentPage = page;
        try {
            if (null != worldVp) {
                worldVp.setCurrentItem(currentPage, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPager() {
        selectTab(1);
        pageFragments.clear();
        // Arguments 2, 1, 3 at positions 0, 1, 2 are the same currentTab codes that selectTab
        // assigns to those positions.
        pageFragments.add(WorldListFragment.newInstance(2));
        pageFragments.add(WorldListFragment.newInstance(1));
        pageFragments.add(WorldListFragment.newInstance(3));
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild lists.
        worldVp.setOffscreenPageLimit(3);
        // Pages become child fragments of this fragment, and createFragment returns the prebuilt
        // instance for each position.
        worldVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return pageFragments.size();
            }
        });
        // Swipes come through here, so selectTab runs for them as it does for clicks; currentPage
        // and currentTab follow the visible page.
        worldVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                worldVp.setCurrentItem(currentPage, false);
                selectTab(position);
            }
        });


        worldVp.setCurrentItem(currentPage, false);

        int bgWhite = R.color.white;
        srlLayout.setProgressBackgroundColorSchemeResource(bgWhite);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner scales in and settles 210 pixels from the top.
        srlLayout.setProgressViewEndTarget(true, 210);
        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    mPresenter.loadAds();
                    if (UserPrefs.getInstance().isLogin()) {
                        mPresenter.loadStatistics();
                    }
                    // The list pages get the current tab code, so only the visible list needs to
                    // react; the spinner is stopped later by showBanners, showTopics or
                    // hideRefreshing.
                    EventBus.getDefault().post(currentTab, "refresh_world_topic");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns off pull-to-refresh on a wide horizontal drag and page swiping on a steep drag.
     */
    private void initPagerTouch() {
        try {
            // Attaches to the pager's first child, which receives its drag events, and decides per
            // gesture which of the two scroll directions stays active.
            worldVp.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // The first move of a gesture records the origin; it stays fixed until
                            // up or cancel resets it.
                            if (touchStartX == 0 && touchStartY == 0) {
                                touchStartY = event.getY();
                                touchStartX = event.getX();
                            }
                            float rawY = event.getY();
                            float distanceX = Math.abs(event.getX() - touchStartX);
                            float distanceY = Math.abs(rawY - touchStartY);
                            // For example, a drag of 150 px across and 40 px down turns
                            // pull-to-refresh off for the rest of the gesture.
                            if (distanceX > distanceY && distanceX > 100) {
                                if (null != srlLayout) {
                                    srlLayout.setEnabled(false);
                                }
                            }

                            // Drag angle from the horizontal in degrees; for example, 50 px across
                            // and 100 px down gives atan(2), about 63.4, which is over 60 and
                            // stops page swiping.
                            double degree = Math.atan(distanceY / distanceX) / (2 * Math.PI) * 360;
                            LogUtils.debug("worldVp==x=" + distanceX + " distanceY:" + distanceY + " :" + degree);

                            // The distanceX > 0 check skips the angle test while there is no
                            // horizontal movement.
                            if (distanceX > 0 && degree > 60) {
                                if (null != worldVp) {
                                    worldVp.setUserInputEnabled(false);
                                }
                            }
                            break;
                        // Once the gesture ends, the origin is cleared and both refresh and
                        // swiping are turned back on.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touchStartY = 0;
                            touchStartX = 0;
                            if (null != srlLayout) {
                                srlLayout.setEnabled(true);
                            }

                            if (null != worldVp) {
                                worldVp.setUserInputEnabled(true);
                            }
                            break;
                    }
                    // Returning false lets the pager still handle every event itself.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void splitTopics(List<TopicBean> data) {
        List<TopicBean> topicBeans1 = new ArrayList<>();
        List<TopicBean> topicBeans2 = new ArrayList<>();
        List<TopicBean> topicBeans3 = new ArrayList<>();
        // Chunks by index: 25 topics become 10, 10 and 5, and anything past index 19 goes into the
        // third chunk; an empty list yields no pages.
        for (int i = 0; i < data.size(); i++) {
            if (i < 10) {
                topicBeans1.add(data.get(i));
            }
            if (i > 9 && i < 20) {
                topicBeans2.add(data.get(i));
            }
            if (i > 19) {
                topicBeans3.add(data.get(i));
            }
        }
        // Earlier topic pages are dropped, and only chunks that have topics get a page.
        topicFragments.clear();
        if (topicBeans1.size() != 0) {
            WorldTopicFragment fragment = WorldTopicFragment.newInstance();
            fragment.setTopics(topicBeans1);
            topicFragments.add(fragment);
        }
        if (topicBeans2.size() != 0) {
            WorldTopicFragment fragment = WorldTopicFragment.newInstance();
            fragment.setTopics(topicBeans2);
            topicFragments.add(fragment);
        }
        if (topicBeans3.size() != 0) {
            WorldTopicFragment fragment = WorldTopicFragment.newInstance();
            fragment.setTopics(topicBeans3);
            topicFragments.add(fragment);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTabTouch() {
        //双击刷新
        this.worldRecommend.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Each of the three labels posts the tab code stored in currentTab, not a code for
                // the label that was tapped.
                EventBus.getDefault().post(currentTab, "double_click_world_topic");
            }
        }));
        //双击刷新
        this.worldNew.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                EventBus.getDefault().post(currentTab, "double_click_world_topic");
            }
        }));
        //双击刷新
        this.worldFollow.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                EventBus.getDefault().post(currentTab, "double_click_world_topic");
            }
        }));
    }

}
