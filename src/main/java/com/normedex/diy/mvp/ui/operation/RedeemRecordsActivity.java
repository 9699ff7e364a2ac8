/*
 * Shows redeem records in a paged list with pull-to-refresh and load-more. initData installs the
 * adapter and the gesture listener and starts the first load. The presenter then pushes each page
 * back through setRecords, which replaces or appends rows. The remaining methods tie the activity
 * to its Dagger component and to the base class's dialog and snackbar helpers.
 */
package com.normedex.diy.mvp.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.normedex.diy.di.component.DaggerRedeemRecordsComponent;
import com.normedex.diy.mvp.presenter.RedeemRecordsPresenter;
import com.normedex.diy.mvp.ui.adapter.RedeemRecordsAdapter;
import com.normedex.diy.mvp.ui.entity.RedeemVipBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.RedeemRecordsContract;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class RedeemRecordsActivity extends LBaseActivity<RedeemRecordsPresenter> implements RedeemRecordsContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemRecordsActivity.class);
        context.startActivity(intent);
    }

    private RedeemRecordsAdapter recordsAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        recordsAdapter = new RedeemRecordsAdapter();
        rvListView.setAdapter(recordsAdapter);
        // Both gestures go back to the presenter. Load-more passes false as the first flag and
        // refresh passes true, and setRecords later uses that flag to append or replace.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadRedeemRecords(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadRedeemRecords(true, false);
            }
        });
        // The first load passes true for both flags, while the gesture callbacks pass false as the
        // second flag.
        mPresenter.loadRedeemRecords(true, true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // initData dereferences mPresenter, so this injection must have filled it first.
        DaggerRedeemRecordsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_redeem_records;
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only the back view is wired here. It calls getSoundTwo and then finishes the screen.
        int id = view.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the annotated fields and the back handler. The returned Unbinder is discarded.
        ButterKnife.bind(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before anything is shown.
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
    public void setRecords(boolean isRefresh, List<RedeemVipBean> list) {
        // A refresh replaces all rows, even with an empty page. For a later page, an empty list
        // means there is no more data, so load-more is switched off and nothing is appended. For
        // example, pages of 10, 10 and then 0 leave 20 rows and stop further loading.
        if (isRefresh) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
    }

    @Override
    public void showLoading() {
        // Loading state is shown with the base class's dialog.
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
