package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerNoticeComponent;
import com.normedex.diy.mvp.contract.NoticeContract;
import com.normedex.diy.mvp.presenter.NoticePresenter;
import com.normedex.diy.mvp.ui.adapter.NoticeAdapter;
import com.normedex.diy.mvp.ui.adapter.NoticeIMAdapter;
import com.normedex.diy.mvp.ui.entity.IMNoticeBean;
import com.normedex.diy.mvp.ui.entity.MyNoticeBean;
import com.normedex.diy.mvp.ui.entity.NoticeStatisticsBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Notices. Type 0 is the hub: unread counts of likes and collections, new fans, comments and
 * mentions, and mail, with the system notice and app message entries below. Types 1 (system
 * notices) and 2 (app messages) page through the user's own notices of that type.
 */
public class NoticeActivity extends LBaseActivity<NoticePresenter> implements NoticeContract.View {
    View needOffsetView;
    ImageView ivBack;
    TextView titleRight;
    TextView noticeAgreeCollectNumber;
    TextView noticeAddFansNumber;
    TextView noticeCommentAtNumber;
    BSRecyclerViewLayout rvListView;
    TextView tvNoticeTitle;
    LinearLayout llTopMenu;
    TextView noticeMailNumber;
    LinearLayout noticeLl;
    BSRecyclerViewLayout imListView;

    private int type;
    private NoticeStatisticsBean statistics;
    private NoticeAdapter noticeAdapter;
    private NoticeIMAdapter imAdapter;

    public static void start(Context context, NoticeStatisticsBean statistics, int type) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("statistics", statistics);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNoticeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        type = getIntent().getIntExtra("type", 0);
        statistics = (NoticeStatisticsBean) getIntent().getSerializableExtra("statistics");
        if (type == 0) {
            tvNoticeTitle.setText("消息");
            llTopMenu.setVisibility(View.VISIBLE);
            noticeLl.setVisibility(View.VISIBLE);
            rvListView.setVisibility(View.GONE);
            showCounts();
            imAdapter = new NoticeIMAdapter();
            imListView.setLayoutManager(new LinearLayoutManager(this));
            imListView.setAdapter(imAdapter);
            imListView.setEnableRefresh(false);
            imListView.setEnableLoadMore(false);
            imAdapter.setUnreadState(statistics != null && statistics.getSys() > 0,
                    statistics != null && statistics.getSysAll() > 0);
            // Rows 0 and 1 are the system notice and app message entries.
            List<IMNoticeBean> rows = new ArrayList<>();
            rows.add(new IMNoticeBean());
            rows.add(new IMNoticeBean());
            imListView.setData(rows);
        } else {
            tvNoticeTitle.setText(type == 1 ? "系统通知" : getResources().getString(R.string.app_name));
            llTopMenu.setVisibility(View.GONE);
            noticeLl.setVisibility(View.GONE);
            titleRight.setVisibility(View.GONE);
            rvListView.setVisibility(View.VISIBLE);
            noticeAdapter = new NoticeAdapter();
            noticeAdapter.setListType(type);
            rvListView.setLayoutManager(new LinearLayoutManager(this));
            rvListView.setAdapter(noticeAdapter);
            rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    mPresenter.loadMyNotices(type, false, false);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    mPresenter.loadMyNotices(type, true, false);
                }
            });
            mPresenter.loadMyNotices(type, true, true);
        }
    }

    private void showCounts() {
        if (statistics == null) {
            return;
        }
        showCount(noticeAgreeCollectNumber, statistics.getAgree() + statistics.getCollection());
        showCount(noticeAddFansNumber, statistics.getFans());
        showCount(noticeCommentAtNumber, statistics.getComment() + statistics.getHomeMsgBoard());
        showCount(noticeMailNumber, statistics.getMail());
    }

    private void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showImNotices(List<IMNoticeBean> list, boolean getMyNotices, boolean loadMore) {
        if (list == null) {
            return;
        }
        if (loadMore) {
            imListView.appendData(list);
        } else {
            imListView.setData(list);
        }
    }

    @Override
    public void showMyNotices(List<MyNoticeBean> list, boolean pullToRefresh) {
        if (pullToRefresh) {
            if (list == null || list.isEmpty()) {
                rvListView.showEmpty();
            } else {
                rvListView.setData(list);
            }
        } else if (list == null || list.isEmpty()) {
            rvListView.finishRefreshAndDisableLoadMore();
        } else {
            rvListView.appendData(list);
        }
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.cl_notice_agree_collect, R.id.cl_notice_add_fans, R.id.cl_notice_comment_at, R.id.cl_notice_mail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.title_right:
                SetNSettingsActivity.start(this);
                break;
            case R.id.cl_notice_agree_collect:
                noticeAgreeCollectNumber.setVisibility(View.GONE);
                PraiseAndCollectionActivity.start(this, 0);
                break;
            case R.id.cl_notice_add_fans:
                noticeAddFansNumber.setVisibility(View.GONE);
                NewsFansActivity.start(this);
                break;
            case R.id.cl_notice_comment_at:
                noticeCommentAtNumber.setVisibility(View.GONE);
                CommentAndAtActivity.start(this, statistics == null ? 0 : statistics.getHomeMsgBoard());
                break;
            case R.id.cl_notice_mail:
                noticeMailNumber.setVisibility(View.GONE);
                UserMailActivity.start(this);
                break;
        }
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
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
