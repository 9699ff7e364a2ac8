/*
 * A list screen titled "动态" with pull-to-refresh and load-more, and a back button that plays the
 * back sound and finishes. Neither gesture fetches anything: each handler just ends its own
 * indicator. initData makes no presenter call and hands no data to the DyDetailAdapter.
 * showLoading and hideLoading are both empty, so no loading dialog appears here.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerDynamicDetailComponent;
import com.normedex.diy.mvp.presenter.DynamicDetailPresenter;
import com.normedex.diy.mvp.ui.adapter.DyDetailAdapter;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.DynamicDetailContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 动态列表页面
 */
public class DynamicDetailActivity extends LBaseActivity<DynamicDetailPresenter> implements DynamicDetailContract.View {

    
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * The screen takes no input, so the intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        context.startActivity(intent);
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
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // The title is a fixed string here rather than being read from the intent.
        titleChoose.setText("动态");
        adapter = new DyDetailAdapter();
        rvListView.setAdapter(adapter);
        // Each handler ends its indicator straight away, so the spinner does not stay on screen
        // after a pull or a scroll to the end.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                rvListView.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rvListView.finishRefresh();
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDynamicDetailComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dynamic_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created in initData and attached to the list there.
     */
    private DyDetailAdapter adapter;


    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only title_back reaches this branch, and the sound is started before finish.
        final int id = v.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
