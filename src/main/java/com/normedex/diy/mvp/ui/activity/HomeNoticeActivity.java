/*
 * Shows a scrollable list of notices that supports pull-to-refresh and load-more. initData wires
 * up the adapter, the layout manager, item clicks, a scroll listener that fades in the title bar,
 * and the refresh callbacks, then requests the first page from the presenter. Results come back
 * through showNoticeList, which either replaces the list or appends to it. Tapping a notice opens
 * its details screen, except for the annual report entry, which opens a year-end screen after a
 * login check.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHomeNoticeComponent;
import com.normedex.diy.mvp.presenter.HomeNoticePresenter;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndRActivity;
import com.normedex.diy.mvp.ui.adapter.HomeNoticeAdapter;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.HomeNoticeContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeActivity extends LBaseActivity<HomeNoticePresenter> implements HomeNoticeContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.home_notice_top)
    RelativeLayout homeNoticeTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initData, and later given the list's measured width once layout has happened.
     */
    HomeNoticeAdapter adapter;

    /**
     * Starts the screen with no extras, because the list is loaded by the screen itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeNoticeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        hideDialog();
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

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        adapter = new HomeNoticeAdapter();
        // The list width is only known after layout, so this listener removes itself on the first
        // layout pass and hands the measured width to the adapter once.
        ViewTreeObserver viewTreeObserver = rvListView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rvListView != null) {
                    try {
                        rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(rvListView.getWidth());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvListView.setLayoutManager(layoutManager);
        adapter.setListener(new HomeNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeNoticeBean bean, int pos) {
                getSoundOne();
                // Only a bean whose page jump is "annual_report" goes to the year-end screen; if
                // the login checker intercepts (returns true), the click stops there. Every other
                // case, including a null bean, opens the details screen with the bean and 0.
                if(bean!=null&& "annual_report".equals(bean.getPageJump())){
                    if(LoginChecker.getInstance().intercept(HomeNoticeActivity.this, 0))return;
                    YearEndRActivity.start(HomeNoticeActivity.this);
                }else {
                    HomeNoticeDetailsActivity.start(HomeNoticeActivity.this, bean, 0);
                }
            }
        });
        rvListView.setAdapter(adapter);
        rvListView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // The scroll offset is estimated as item height times the first visible
                    // position minus that item's top, which treats all items as the same height as
                    // the first visible one.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (view == null)
                        return;
                    // Fade in the title bar as the list scrolls, capped at full opacity
                    int top = view.getHeight() * firstVisibleItemPosition - view.getTop();
                    // Example: position 0 with top -100 gives 100, a partly transparent bar;
                    // position 2 with height 300 and top -50 gives 650, which is capped to the
                    // maximum alpha of 255.
                    top = top >= 255 ? 255 : top;
                    // The background and the title text share one alpha, so they fade in together.
                    homeNoticeTop.setBackgroundColor(Color.argb(top, 254, 249, 234));
                    tvTitle.setTextColor(Color.argb(top, 98, 36, 38));
                }
            }
        });

        // Refresh reloads from the start (true) and load-more asks for the next page (false); both
        // results arrive in showNoticeList.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadNotices(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadNotices(true);
            }
        });

        // The first load uses the refresh path, so the list starts with the header placeholder
        // followed by the first page.
        mPresenter.loadNotices(true);

    }

    @Override
    public void showNoticeList(List<HomeNoticeBean> noticeList, boolean toUpdate) {
        if (toUpdate) {
            // The first item is an empty placeholder for the list header
            List<HomeNoticeBean> beans = new ArrayList<>();
            beans.add(new HomeNoticeBean());
            beans.addAll(noticeList);
            rvListView.setData(beans);
        } else {

            // An empty further page ends the refresh and turns off load-more, so no more pages are
            // requested.
            if (noticeList.size() == 0)
                rvListView.finishRefreshAndDisableLoadMore();
            else rvListView.appendData(noticeList);
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the app component and this view, then injects this
        // activity's dependencies.
        DaggerHomeNoticeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource that holds the views bound below.
        return R.layout.activity_home_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back-button click; rvListView, homeNoticeTop and
        // tvTitle stay null until this has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The back button plays the click sound before closing the screen.
                getSoundOne();
                killMyself();
                break;
        }
    }
}
