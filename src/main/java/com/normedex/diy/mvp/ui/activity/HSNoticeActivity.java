/*
 * Shows the notices of one share book in a refreshable, pageable list, with an add button that
 * opens HSNoticeAddActivity for the same book. initData reads the book id, turns the title's del
 * icon into that add button, attaches the adapter and refresh listeners, and starts the first
 * load. Every load goes through the presenter with the book id and a refresh flag, and showNotices
 * replaces or appends to match. An event posted with the hs_notice_refresh tag also reloads the
 * list from the start.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHSNoticeComponent;
import com.normedex.diy.mvp.presenter.HSNoticePresenter;
import com.normedex.diy.mvp.ui.adapter.HSNoticeAdapter;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.mvp.contract.HSNoticeContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class HSNoticeActivity extends LBaseActivity<HSNoticePresenter> implements HSNoticeContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_del)
    ImageView titleDel;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private HSNoticeAdapter adapter;
    /** The share book whose notices these are. */
    private int book;

    public static void start(Context context, int book) {
        Intent intent = new Intent(context, HSNoticeActivity.class);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }
    
    @Override
    public void launchActivity(@NonNull Intent message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.startActivity(message);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back button is routed here; the add icon gets its listener in initData.
     */
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("公告");
        // Defaults to 0 when the extra is absent; that value is then used for every load and for
        // the add page.
        book = getIntent().getIntExtra("book", 0);
        // The icon is made visible here and given its own listener, since the binding attaches
        // none to it.
        titleDel.setVisibility(View.VISIBLE);
        titleDel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HSNoticeAddActivity.start(HSNoticeActivity.this, book);
            }
        });

        adapter = new HSNoticeAdapter();
        rvListView.setAdapter(adapter);
        //设置刷新和加载的监听
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true reloads from scratch and false extends the list; showNotices maps these to
                // setData and appendData.
                mPresenter.loadNotices(book, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadNotices(book, false);
            }
        });

        // The first load runs once the adapter is attached, so its results have a list to fill.
        mPresenter.loadNotices(book, true);
    }

    @Override
    public void showNotices(List<ShareMessageBean> notices, boolean isRefresh) {
        if (isRefresh) {
            rvListView.setData(notices);
        } else {
            rvListView.appendData(notices);
        }
    }

    /** A notice was added or deleted: the list reloads. */
    @Subscriber(tag = "hs_notice_refresh")
    public void onNoticesChanged(boolean changed) {
        // The posted boolean is ignored: any event with this tag, true or false, triggers a full
        // reload for the current book whenever the bus delivers it to this activity.
        mPresenter.loadNotices(book, true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection supplies the presenter used as mPresenter for every load.
        DaggerHSNoticeComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }
    
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h_s_notice;
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void killMyself() {
        finish();
    }
}
