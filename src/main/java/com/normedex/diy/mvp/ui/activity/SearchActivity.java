/*
 * Runs a search screen with two states: a pull-to-refresh area of recommendations, and a two-page
 * keyword search shown once the user submits text. initData sets up the pager, the input, the
 * refresh area and a three-tab user list, then calls refreshData. refreshData fills the auditor
 * and apprentice lists from ExamineApiService callbacks and asks the presenter for the horizontal
 * strip (showRecommendList) and the tab 0 list (showSearchResults). Follow taps go to the
 * presenter's followUser. onFollowChanged then flips the state, copies it into the three backing
 * lists by user id and posts an EventBus event. A submitted keyword reaches the visible page's
 * fragment as a Message.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.listener.SearchItemListener;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerSearchComponent;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.presenter.SearchPresenter;
import com.normedex.diy.mvp.ui.adapter.SearchAdapter;
import com.normedex.diy.mvp.ui.adapter.SearchRAdapter;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.fragment.SearchListFragment;
import com.normedex.diy.mvp.ui.popup.SearchNoticePopup;
import com.normedex.diy.mvp.ui.referrals.entity.AuReferralsRBean;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.MSwipeRefreshLayout;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.SearchContract;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as SearchContract.View for the presenter that Dagger injects in setupActivityComponent.
 * initView supplies the layout, and initData wires the views and starts the first load.
 */
public class SearchActivity extends LBaseActivity<SearchPresenter> implements SearchContract.View {


    // 标题搜索框
    @BindView(R.id.title_search_et)
    EditText titleSearchEt;
    // 标题搜索清空按钮
    @BindView(R.id.title_search_del)
    ImageView titleSearchDel;
    // 状态栏占位View
    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;    // appbar

    @BindView(R.id.sr_layout)   // 热点
    MSwipeRefreshLayout srlLayout;

    @BindView(R.id.search_layout)   // 搜索项
    LinearLayout searchLayout;
    @BindView(R.id.search_user)   // 搜索用户
    TextView searchUser;
    @BindView(R.id.search_hand)
    TextView searchHand;
    @BindView(R.id.rv_list_vp)   // 列表数据
    ViewPager2 rvListVp;

    @BindView(R.id.item_office_list)   // 推荐列表
    RecyclerView itemOfficeList;
    /**
     * Created in initSearchList and drives the one-row horizontal strip. Its rows are separate
     * from the three lists kept below, so syncFollowState never touches them.
     */
    public SearchAdapter searchAdapter;

    @BindView(R.id.item_recommended_notice)
    ImageView itemRecommendedNotice;    // 提示图标

    // 推荐 审核员 学徒 列表
    @BindView(R.id.rar_recommend_rl)
    RelativeLayout rarRecommendRL;
    @BindView(R.id.rar_recommend_iv)
    ImageView rarRecommendIv;

    @BindView(R.id.rar_auditor_rl)
    RelativeLayout rarAuditorRL;
    @BindView(R.id.rar_auditor_iv)
    ImageView rarAuditorIv;

    @BindView(R.id.rar_referrals_rl)
    RelativeLayout rarReferralsRL;
    @BindView(R.id.rar_referrals_iv)
    ImageView rarReferralsIv;

    @BindView(R.id.rv_list_view)    // 列表
    BSRecyclerViewLayout rvListView;

    // 推荐 审核员 学徒 列表适配器
    private SearchRAdapter searchRAdapter;


    // 搜索关键词
    private String keyword = "";
    // 当前操作 recycle 的位置
    private int selectedRecyclerIndex = 0, selectedOfficeIndex = 0;
    // 当前操作类型
    private int currentTab = 0, currentPage = 0;

    // 数据 fragment
    private List<LBaseFragment> fragments = new ArrayList<>();


    // 推荐 审核员 学徒 的数据设置
    private List<TemplateBean> searchResults = new ArrayList<>();
    /**
     * Filled by loadAuditors and loadReferrals and shown when tab 1 or tab 2 is picked. Each list
     * is cleared only when a non-empty response arrives, so an empty or null response keeps the
     * old entries and only hides the tab header.
     */
    private List<TemplateBean> auditorList = new ArrayList<>();
    private List<TemplateBean> referralList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * The order matters. refreshData runs last because the presenter callbacks write into
     * searchAdapter and rvListView, and onRefresh uses searchRAdapter. initSearchList and
     * initRecommendList create those first.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 适配沉浸式状态栏
        setStatusBar(needOffsetView);

        initViewPager();   // 搜索结果分页
        initSearchInput();  // 搜索栏
        initSearchList();   // 下拉刷新与推荐列表
        initRecommendList();// 推荐栏

        // Passes true so the first load shows the loading dialog. Pull-to-refresh passes false
        // because the swipe spinner already shows progress.
        refreshData(true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter, which
        // every presenter call here needs.
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_view;
    }

    /**
     * Both page buttons set currentPage, jump the pager without animation and search again with
     * the stored keyword. If the page really changes, onPageSelected also runs updateSearchMode
     * and doSearch, so the fragment can receive the same keyword twice.
     */
    @OnClick({R.id.search_user, R.id.search_hand, R.id.title_search_btn, R.id.title_search_del, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_search_btn:

                // The keyword is kept in a field, so later page switches search the same text
                // without reading the input again. A blank or all-space entry shows a toast and
                // leaves the hot area visible.
                keyword = titleSearchEt.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                // 隐藏热点推荐
                srlLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                doSearch();   // 发送搜索

                ClipboardUtils.hideSoftInput(this);
                break;
            // search_user maps to pager page 0 and search_hand to page 1, matching the order of
            // fragments built in initViewPager.
            case R.id.search_user:
                ClipboardUtils.hideKeyboard(this);
                this.currentPage = 0;
                rvListVp.setCurrentItem(currentPage, false);
                updateSearchMode(currentPage);
                doSearch();

                break;
            case R.id.search_hand:
                ClipboardUtils.hideKeyboard(this);
                this.currentPage = 1;
                rvListVp.setCurrentItem(currentPage, false);
                updateSearchMode(currentPage);
                doSearch();

                break;
            case R.id.title_search_del:
                // Clearing the text fires onTextChanged with length 0, and that watcher brings the
                // hot area back.
                titleSearchEt.setText("");

                break;
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
        }
    }


    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 加载审核员列表
     */
    private void loadAuditors() {
        // Maps each AuReferralsRBean to a TemplateBean. Null beans are skipped, and a bean without
        // a user keeps only its number. The level icon is copied only when a level is present.
        // rvListView is not updated here; the list reaches the screen when selectAuditorTab runs.
        new ExamineApiService().getAuditors(new ResultCallback<List<AuReferralsRBean>>() {
            @Override
            public void onResult(List<AuReferralsRBean> auditors) {
                if (auditors != null && auditors.size() > 0) {
                    // Shows the auditor tab header only when the response has at least one entry,
                    // and the else branch hides it again.
                    rarAuditorRL.setVisibility(View.VISIBLE);
                    auditorList.clear();
                    for (AuReferralsRBean bean : auditors) {
                        if (bean != null) {
                            TemplateBean item = new TemplateBean();
                            item.setNumber(bean.getNumber());

                            if (bean.getUser() != null) {
                                item.setNickname(bean.getUser().getDisplayName());
                                item.setUser(bean.getUser().getId());
                                item.setUserId(bean.getUser().getIdNum());
                                item.setAvatar(bean.getUser().getAvatar());
                                item.setPendant(bean.getUser().getAvatarPendant());
                                item.setFollowState(bean.getUser().getIsFollow());
                            }

                            if (bean.getUser() != null && bean.getUser().getLevel() != null) {
                                item.setLevelImage(bean.getUser().getLevel().getIcon());
                            }

                            auditorList.add(item);
                        }
                    }


                } else {
                    rarAuditorRL.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 刷新页面数据
     */
    private void refreshData(boolean showLoading) {
        // All four loads start without waiting on each other, so their callbacks may arrive in any
        // order.
        loadAuditors();    // 审核员列表
        loadReferrals();   // 学徒列表

        mPresenter.loadSearchList();
        mPresenter.loadSearchRecommend(showLoading);
    }


    /**
     * 加载学徒列表
     */
    private void loadReferrals() {
        // Uses the same mapping and visibility rules as loadAuditors, but for apprentices and the
        // referrals header.
        new ExamineApiService().getApprentices(new ResultCallback<List<AuReferralsRBean>>() {
            @Override
            public void onResult(List<AuReferralsRBean> apprentices) {
                if (apprentices != null && apprentices.size() > 0) {
                    rarReferralsRL.setVisibility(View.VISIBLE);
                    referralList.clear();
                    for (AuReferralsRBean bean : apprentices) {
                        if (bean != null) {
                            TemplateBean item = new TemplateBean();
                            item.setNumber(bean.getNumber());


                            if (bean.getUser() != null) {
                                item.setNickname(bean.getUser().getDisplayName());
                                item.setUser(bean.getUser().getId());
                                item.setUserId(bean.getUser().getIdNum());
                                item.setAvatar(bean.getUser().getAvatar());
                                item.setPendant(bean.getUser().getAvatarPendant());
                                item.setFollowState(bean.getUser().getIsFollow());
                            }

                            if (bean.getUser() != null && bean.getUser().getLevel() != null) {
                                item.setLevelImage(bean.getUser().getLevel().getIcon());
                            }

                            referralList.add(item);
                        }
                    }
                } else {
                    rarReferralsRL.setVisibility(View.GONE);
                }
            }
        });

    }


    // 下拉刷新与推荐列表
    private void initSearchList() {
        // 处理AppBarLayout与SwipeRefreshLayout的滑动冲突
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the update when the view field is not bound.
                if (srlLayout == null)
                    return;
                // An offset of 0 means the app bar is fully expanded, and any negative value means
                // it has scrolled up. Swipe refresh is allowed only at 0, so a downward drag first
                // re-expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    srlLayout.setEnabled(true);
                } else {
                    srlLayout.setEnabled(false);
                }
            }
        });

        // 允许拖拽AppBarLayout
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // If no behavior is attached to the app bar, the drag callback is not installed. Any
        // exception while setting it is printed and ignored.
        if (behavior != null) {
            try {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        //设置刷新loading出现的偏移位置，这里设置了偏移量120像素
        srlLayout.setProgressViewEndTarget(true, 120);

        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The tab is reset to 0 before reloading because showSearchResults pushes rows to
                // rvListView only when currentTab is 0. The spinner stops only in
                // showSearchResults, and any exception here is swallowed.
                try {
                    currentTab = 0;
                    searchRAdapter.setStatsType(currentTab);   // 设置列表类型
                    updateTabSelection(currentTab);

                    refreshData(false);  // 刷新数据
                } catch (Exception e) {
                }
            }
        });

        searchAdapter = new SearchAdapter();
        searchAdapter.setViewType(100);
        // A grid with one span in horizontal orientation lays the strip out as a single scrolling
        // row.
        itemOfficeList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        itemOfficeList.setAdapter(searchAdapter);
        searchAdapter.setListener(new SearchItemListener() {
            @Override
            public void onItemClick(TemplateBean data, int position) {
                if (data != null) {
                    // The login check runs first. When it intercepts, the tap does nothing more.
                    if (LoginChecker.getInstance().intercept(SearchActivity.this, 0)) {
                        return;
                    }

                    // A userId of 0 marks a closed account, so the profile is not opened.
                    if (data.getUserId() == 0) {  // 用户注销
                        ToastUtils.showToast("用户已注销");
                        return;
                    }

                    // An index of -1 records that the strip, not the tab list, opened the profile.
                    // toFollow then updates the strip row at selectedOfficeIndex when a follow
                    // change comes back.
                    selectedRecyclerIndex = -1;
                    selectedOfficeIndex = position;

                    UserHomePageActivity.startWithIdNum(SearchActivity.this, data.getUser(), data.getUserId());
                }
            }


            @Override
            public void onFocusClick(TemplateBean data, int position) {
                if (data != null) {
                    if (LoginChecker.getInstance().intercept(SearchActivity.this, 0)) {
                        return;
                    }
                    // Ignores rapid repeat taps, so one follow request goes out per tap.
                    if (isFastClick()) {
                        return;
                    }

                    // Passes -1 as position and the strip row as officePosition. onFollowChanged
                    // reads this to update searchAdapter instead of searchRAdapter.
                    SearchActivity.this.mPresenter.followUser(data, -1, position);
                }
            }

            // Collect and agree taps are received but have no effect on this screen.
            @Override
            public void onCollectClick(TemplateBean data, int position) {
            }

            @Override
            public void onAgreeClick(TemplateBean data, int position) {
            }

        });
    }


    /**
     * 加载推荐列表
     */
    private void initRecommendList() {
        // The popup is built with currentTab, so its text follows the tab selected at the time of
        // the tap.
        itemRecommendedNotice.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showNoticePopup();
            }
        });

        rarRecommendRL.setOnClickListener(view -> {
            selectRecommendTab(view);

        });

        rarAuditorRL.setOnClickListener(view -> {
            selectAuditorTab(view);
        });

        rarReferralsRL.setOnClickListener(view -> {
            selectReferralTab(view);

        });


        // 默认选中0
        currentTab = 0;
        // The auditor and apprentice headers start hidden, and loadAuditors and loadReferrals
        // reveal them once data arrives.
        updateTabSelection(0);

        rarAuditorRL.setVisibility(View.GONE);
        rarReferralsRL.setVisibility(View.GONE);

        // The adapter's type must match currentTab so rows render for the selected list. Paging
        // and the layout's own refresh are turned off, so only srlLayout can refresh.
        searchRAdapter = new SearchRAdapter();
        searchRAdapter.setStatsType(currentTab);   // 设置列表类型
        rvListView.setAdapter(searchRAdapter);
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(false);

        searchRAdapter.setListener(new SearchRAdapter.RecommendClickListener() {
            @Override
            public void onItemClick(TemplateBean data, int position) {
                if (data != null) {
                    if (LoginChecker.getInstance().intercept(SearchActivity.this, 0)) {
                        return;
                    }
                    if (data.getUserId() == 0 ) {  // 用户注销
                        ToastUtils.showToast("用户已注销");
                        return;
                    }
                    // Records a tab-list row, setting selectedRecyclerIndex to the position and
                    // selectedOfficeIndex to 0. toFollow then writes into searchRAdapter at that
                    // position.
                    selectedRecyclerIndex = position;
                    selectedOfficeIndex = 0;

                    // 进入用户的主页
                    UserHomePageActivity.startWithIdNum(SearchActivity.this, data.getUser(), data.getUserId());
                }
            }

            @Override
            public void onFocusClick(TemplateBean data, int position) {
                if (data != null) {
                    if (LoginChecker.getInstance().intercept(SearchActivity.this, 0)) {
                        return;
                    }

                    if (isFastClick()) {
                        return;
                    }

                    // A non-negative position tells onFollowChanged to update searchRAdapter at
                    // that row. The 0 passed for officePosition is ignored on that path.
                    SearchActivity.this.mPresenter.followUser(data, position, 0);
                }
            }

        });
    }



    /**
     * The three tab selectors follow the same order: set the tab, mark its icon, switch the
     * adapter type, then bind that tab's list. The list object itself is handed over, so later
     * syncFollowState edits show up when rows rebind.
     */
    private void selectRecommendTab(View view) {
        currentTab = 0;
        updateTabSelection(currentTab); // 更新
        searchRAdapter.setStatsType(currentTab);   // 设置列表类型

        // 加载数据
        rvListView.setData(searchResults);
    }

    private void selectAuditorTab(View view) {
        currentTab = 1;
        updateTabSelection(currentTab);

        searchRAdapter.setStatsType(currentTab);   // 设置列表类型

        // 加载数据
        rvListView.setData(auditorList);
    }

    private void selectReferralTab(View view) {
        currentTab = 2;
        updateTabSelection(currentTab);
        searchRAdapter.setStatsType(currentTab);   // 设置列表类型

        // 加载数据
        rvListView.setData(referralList);
    }

    @Override
    public void showRecommendList(List<TemplateBean> data) {
        // The presenter hands the horizontal strip's rows here.
        searchAdapter.setData2(data);
    }


    @Override
    public void showSearchResults(List<TemplateBean> results) {
        // Ends a pull-to-refresh that is running, since this is the only place the spinner is
        // stopped.
        if (srlLayout != null && srlLayout.isRefreshing())
            srlLayout.setRefreshing(false);   // 取消刷新

        // 替换数据
        searchResults.clear();
        searchResults.addAll(results);

        // On tabs 1 and 2 the new rows are only stored, and they appear when selectRecommendTab
        // runs.
        if (currentTab == 0) {
            rvListView.setData(searchResults);
        }
    }

    // 同步各列表中同一用户的关注状态
    private void syncFollowState(TemplateBean source) {
        for (TemplateBean item : auditorList) {
            if (item != null && item.getUserId() == source.getUserId()) {
                item.setFollowState(source.getFollowState());
            }
        }
        for (TemplateBean item : referralList) {
            if (item != null && item.getUserId() == source.getUserId()) {
                item.setFollowState(source.getFollowState());
            }
        }
        for (TemplateBean item : searchResults) {
            if (item != null && item.getUserId() == source.getUserId()) {
                item.setFollowState(source.getFollowState());
            }
        }
    }

    @Override
    public void onFollowChanged(TemplateBean data, int position, int officePosition) {
        if (data != null) {
            // Flips the state in pairs: -1 and 1 swap, and 0 and 2 swap. For example, 0 becomes 2,
            // and tapping again turns 2 back into 0. Any other value is left as it is.
            try {
                // 切换关注状态
                switch (data.getFollowState()) {
                    case -1:
                        data.setFollowState(1);
                        break;
                    case 0:
                        data.setFollowState(2);
                        break;
                    case 1:
                        data.setFollowState(-1);   // 更新
                        break;
                    case 2:
                        data.setFollowState(0);   // 更新
                        break;
                }

                // A position of -1 marks a tap from the horizontal office list, where the row
                // index arrives in officePosition. Any other value is a row in searchRAdapter and
                // officePosition is ignored. This matches the two followUser calls in the item
                // listeners.
                if (-1 == position) {  // 更新项
                    // The strip path checks bounds, so an out-of-range officePosition skips the
                    // update silently.
                    if (searchAdapter != null && searchAdapter.getData().size() > officePosition) {
                        searchAdapter.getData().set(officePosition, data);
                        searchAdapter.notifyItemChanged(officePosition);
                    }

                } else {
                    // This path has no bounds check. An invalid position throws into the catch
                    // below, which also skips the sync and the post.
                    searchRAdapter.getData().set(position, data);
                    searchRAdapter.notifyItemChanged(position);
                }

                syncFollowState(data);
                // Any subscriber to the refresh_follow_state tag is notified. The payload is
                // Boolean.TRUE rather than a state value.
                EventBus.getDefault().post(Boolean.TRUE, "refresh_follow_state");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes a follow state into the row recorded when a profile was last opened from this screen.
     * With the starting values of 0 and 0 and no row opened yet, it targets searchRAdapter row 0.
     * Only the strip path checks bounds, and any exception is printed and ignored.
     */
    @Subscriber(tag = "refresh_follow_state")   // 接收关注状态更新
    public void toFollow(int followState) {
        if (searchRAdapter != null) {
            try {

                // For example, after the user opens strip row 3 the indices are -1 and 3, so strip
                // row 3 gets the state and syncFollowState copies it to that user in all three
                // lists.
                if (-1 == selectedRecyclerIndex) { // 刷新

                    if (searchAdapter != null && searchAdapter.getData().size() > selectedOfficeIndex) {

                        searchAdapter.getData().get(selectedOfficeIndex).setFollowState(followState);
                        searchAdapter.notifyItemChanged(selectedOfficeIndex);
                        syncFollowState(searchAdapter.getData().get(selectedOfficeIndex));

                    }

                } else {
                    searchRAdapter.getData().get(selectedRecyclerIndex).setFollowState(followState);
                    searchRAdapter.notifyItemChanged(selectedRecyclerIndex);
                    syncFollowState(searchRAdapter.getData().get(selectedRecyclerIndex));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the screen with no extras, so it always starts on the hot area with an empty keyword.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 初始化搜索框的变化
     *
     */
    private void initSearchInput() {
        titleSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the delete icon's space, so the input does not shift. Emptying
                // the box restores the hot area but leaves keyword unchanged, so a later doSearch
                // still sends the old keyword.
                if (s.length() > 0) {
                    titleSearchDel.setVisibility(View.VISIBLE);
                } else {
                    titleSearchDel.setVisibility(View.INVISIBLE);
                    // 显示热点推荐
                    srlLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        titleSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action behaves like the search button and returns true to
                // consume the event. Any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyword = titleSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        // 隐藏热点推荐
                        srlLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        doSearch();   // 发送搜索

                        ClipboardUtils.hideSoftInput(SearchActivity.this);
                    }

                    return true;
                }
                return false;
            }
        });
    }


    // 把搜索关键词交给当前页的 fragment
    private void doSearch() {
        // Nothing is sent until a keyword has been submitted, which also covers calls made while
        // the pager is set up.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // what carries the page index and obj carries the keyword. currentPage must be 0 or 1 to
        // index fragments.
        Message msg = new Message();
        msg.what = currentPage;
        msg.obj = keyword;

        fragments.get(currentPage).setData(msg);
    }

    /**
     * 初始化搜索列表
     */
    private void initViewPager() {
        searchUser.setSelected(true);   // 默认
        searchHand.setSelected(false);   // 默认

        this.fragments.clear();
        // Pages restored by the pager after recreation are reused, and createFragment returns the
        // same instances, so messages sent through fragments reach the fragment that is shown.
        for (int i = 0; i < 2; i++) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, and the default ids
            // equal positions, so "f0" and "f1" find the restored pages.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            this.fragments.add(restored instanceof LBaseFragment ? (LBaseFragment) restored : SearchListFragment.newInstance(i));
        }

        // The page changes only through the search_user and search_hand buttons.
        rvListVp.setUserInputEnabled(false); // 禁止滑动
        rvListVp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return   fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        rvListVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {    // 页面选中
            @Override
            public void onPageSelected(int position) {
                // Re-setting the current item to the page just selected has no further effect. The
                // tab buttons and doSearch then follow the new page.
                currentPage = position;

                rvListVp.setCurrentItem(currentPage, false);
                updateSearchMode(currentPage);
                doSearch();
            }
        });

        // Starts on page 0 unless currentPage was already changed.
        rvListVp.setCurrentItem(currentPage, false);   // 默认选中的项
    }


    /**
     * 更新当前Tab
     */
    private void updateTabSelection(int currentTab) {
        try {
            // Tab 0 is recommend, 1 is auditors and 2 is apprentices. The parameter shadows the
            // field, and any other value clears all three icons.
            rarRecommendIv.setSelected(0 == currentTab);
            rarAuditorIv.setSelected(1 == currentTab);
            rarReferralsIv.setSelected(2 == currentTab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新搜索类型
     */
    private void updateSearchMode(int currentPage) {
        // Page 0 highlights the user button and page 1 the other one. Any other page leaves both
        // as they are.
        switch (currentPage) {
            case 0:
                try {
                    searchUser.setSelected(true);
                    searchHand.setSelected(false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    searchUser.setSelected(false);
                    searchHand.setSelected(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    /**
     * 显示说明弹窗
     */
    private void showNoticePopup() {
        // 显示规则
        try {
            // Anchors the popup to the notice icon. Any failure to show it is swallowed, so a tap
            // may simply show nothing.
            new XPopup.Builder(this)
                    .atView(itemRecommendedNotice)
                    .asCustom(new SearchNoticePopup(this, currentTab))
                    .show();
        } catch (Exception e) {
        }
    }
}
