/*
 * Shows a paged list of fan notices with a follow toggle on each row, driven by NewsFansPresenter
 * through the NewsFansContract.View callbacks. initData builds the list, wires pull-to-refresh and
 * load-more to loadFansNotices, hooks row follow taps to requestFollow, and starts the first load.
 * The presenter pushes pages back through showFansList and follow results through
 * updateFollowState, which flips the row's flag and broadcasts a refresh event. mPresenter comes
 * from the Dagger injection in setupActivityComponent.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerNewsFansComponent;
import com.normedex.diy.mvp.presenter.NewsFansPresenter;
import com.normedex.diy.mvp.ui.adapter.NewsFansAdapter;
import com.normedex.diy.mvp.ui.entity.NewsFansNoticeBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.NewsFansContract;

public class NewsFansActivity extends LBaseActivity<NewsFansPresenter> implements NewsFansContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    NewsFansAdapter adapter;

    /**
     * Starts the screen with no extras; the list is loaded by the activity itself in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewsFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's dependencies, including the presenter used by every list and
        // follow request here.
        DaggerNewsFansComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle saveInstance) {
        setStatusBar(needOffsetView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NewsFansActivity.this);
        rvListView.setLayoutManager(mLayoutManager);
        adapter = new NewsFansAdapter();
        rvListView.setAdapter(adapter);
        rvListView.setBackgroundColor(getResources().getColor(R.color.white));
        // Refresh requests the list with the first argument true, load-more with false; only the
        // initial call below passes true as the second argument.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFansNotices(true, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFansNotices(false, false);
            }
        });
        // A follow tap on a row hands its bean and adapter position to requestFollow.
        adapter.setFollowListener((followList, position) -> requestFollow(followList,position));
        mPresenter.loadFansNotices(true, true);
        onInitFinished();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_news_fans;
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

    /**
     * A first page replaces the list's rows and later pages append. An empty later page ends the
     * refresh state and turns off load-more, so no further pages are requested; an empty first
     * page goes to setData like any other.
     */
    @Override
    public void showFansList(List<NewsFansNoticeBean> newsFansList, boolean isFirst) {
        if (isFirst) {
            rvListView.setData(newsFansList);
        } else {
            if (newsFansList.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(newsFansList);
        }
    }

    @Override
    public void updateFollowState(int position, int isFollow) {
        try {
            List<NewsFansNoticeBean> list = adapter.getData();
            NewsFansNoticeBean bean = list.get(position);
            // Stores the opposite of the given value: isFollow 0 yields 1, while 1 or any other
            // value yields 0. notifyDataSetChanged then redraws every row, and the tagged EventBus
            // post notifies subscribers of refresh_follow_state.
            bean.setIsFollow(isFollow == 0 ? 1 : 0);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(true, "refresh_follow_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Plays the second click sound, then finishes the activity.
        if (view.getId() == R.id.iv_back) {
            getSoundTwo();
            killMyself();
        }

    }


    private void requestFollow(NewsFansNoticeBean fansNoticeBean, int position) {
        // No follow request is sent while the login check intercepts.
        if (LoginChecker.getInstance().intercept(this, 0)) return;
        // The loading dialog is shown before the request, which passes the row's id, user, current
        // follow flag and adapter position to the presenter.
        showDialog();
        mPresenter.followUser(fansNoticeBean.getIdNum(), fansNoticeBean.getUser(), position, fansNoticeBean.getIsFollow());
    }
}
