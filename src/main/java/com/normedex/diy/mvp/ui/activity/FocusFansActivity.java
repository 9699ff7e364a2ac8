/*
 * Shows a refreshable list of users for the account in the userNum extra: the follows list when
 * the viewType extra contains "关注", otherwise the fans list. initData builds the FocusFAdapter,
 * wires pull-to-refresh and load-more to the presenter and starts the first load. The presenter
 * answers through showUsers or showMoreUsers, which replace rows on refresh and append them
 * otherwise. A row tap records its position and opens that user's home page. An int received on
 * the "refresh_follow_state" tag is stored by toFollow and applied to that row in onResume, while
 * a follow-button tap goes through the presenter and changeFollowState flips the row locally.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.UserItemListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerFocusFansComponent;
import com.normedex.diy.mvp.presenter.FocusFansPresenter;
import com.normedex.diy.mvp.ui.adapter.FocusFAdapter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.FocusFansContract;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FocusFansActivity extends LBaseActivity<FocusFansPresenter> implements FocusFansContract.View {
    @BindView(R.id.needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Default title and list selector, replaced by the viewType extra in initData; any value not
     * containing "关注" selects the fans list.
     */
    private String viewType = "关注";
    private int userNum = 0;
    private boolean isUser = false;

    /**
     * Shared by the row-tap handler, toFollow and onResume: a tap records position and clears
     * followChanged, toFollow sets it together with followState, and onResume applies followState
     * to that row once.
     */
    private boolean followChanged = false;
    private int position = 0;
    private int followState = -1;
    private FocusFAdapter adapter;

    /**
     * The extra keys must match the ones initData reads back.
     */
    public static void start(Context context, String viewType, int userNum, boolean isUser) {
        Intent intent = new Intent(context, FocusFansActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("userNum", userNum);
        intent.putExtra("isUser", isUser);
        context.startActivity(intent);
    }

    @Override
    public void showUsers(boolean refresh, List<UserBean> list) {
        // On refresh the rows are replaced even by an empty list; on load-more an empty page ends
        // the indicator and disables further loading, otherwise the rows are appended.
        if (refresh) {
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
    public void launchActivity(@NonNull Intent intent) {
        // checkNotNull throws on a null intent before it reaches ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMoreUsers(boolean refresh, List<UserBean> list) {
        // Handles pages exactly as showUsers does, so either presenter callback updates the list
        // the same way.
        if (refresh) {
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
        showDialog();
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
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // Extras override the field defaults; if a read fails, the exception is printed and the
        // fields not yet read keep their defaults.
        try {
            viewType = getIntent().getStringExtra("viewType");
            userNum = getIntent().getIntExtra("userNum", 0);
            isUser = getIntent().getBooleanExtra("isUser", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleChoose.setText(viewType);

        adapter = new FocusFAdapter();
        // Mutual-follow display is enabled only when the isUser extra is true.
        adapter.setShowMutual(isUser);
        rvListView.setAdapter(adapter);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (viewType.contains("关注")) {
                    // false asks the presenter for the next page, which showUsers appends;
                    // onRefresh below passes true to reload from the start.
                    mPresenter.loadFollows(userNum, false);
                } else {
                    mPresenter.loadFans(userNum, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (viewType.contains("关注")) {
                    mPresenter.loadFollows(userNum, true);
                } else {
                    mPresenter.loadFans(userNum, true);
                }
            }
        });
        adapter.setItemClickListener(new UserItemListener() {
            @Override
            public void onItemClick(UserBean bean, int pos) {
                // The row index is kept so onResume can update this row later; clearing
                // followChanged drops any update still pending from an earlier tap.
                position = pos;
                followChanged = false;
                if (bean != null) {
                    // An idNum of 0 means the account is closed. A toast is shown and no profile
                    // page opens.
                    if (bean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(FocusFansActivity.this, bean.getUserId(), bean.getIdNum());
                }
            }
        });
        adapter.setFocusClickListener(new UserItemListener() {
            @Override
            public void onItemClick(UserBean bean, int pos) {
                // Follow taps are ignored while the login check intercepts.
                if (LoginChecker.getInstance().intercept(FocusFansActivity.this, 0)) {
                    return;
                }
                if (bean != null) {
                    mPresenter.followUser(bean, pos);
                }
            }
        });
        // List type 0 goes with loadFollows and 1 with loadFans, matching the choice the refresh
        // listener makes on the same title test.
        if (viewType.contains("关注")) {
            mPresenter.loadFollows(userNum, true);
            adapter.setListType(0);
        } else {
            mPresenter.loadFans(userNum, true);
            adapter.setListType(1);
        }
        onInitFinished();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFocusFansComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_focus_fans;
    }

    @OnClick({
            R.id.title_back
    })
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the title_back click handler to this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the bound field may be null at this point.
        if (rvListView != null) {
            rvListView.getDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so one received state is applied at most once, to the row
        // recorded at the last tap.
        if (followChanged) {
            followChanged = false;
            try {
                if (viewType.contains("关注")) {// 关注
                    // In the follows list a state of -1 or 0 removes the row, and any other state
                    // is written into it in place.
                    if (followState == -1 || followState == 0) { // 无关注
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        // Rows after the removed one shift up, so they are rebound: with 5 rows
                        // and position 2, 4 remain and rows 2 to 3 are refreshed; removing the
                        // last row (position 4 leaving size 4) needs no range update.
                        if (position != adapter.getData().size()) {
                            adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                        }
                    } else {
                        adapter.getData().get(position).setFollowState(followState);
                        adapter.notifyItemChanged(position);
                    }
                } else { // 粉丝
                    // In the fans list the state is written in place only when the title contains
                    // "粉丝"; any other title leaves the row untouched.
                    if (viewType.contains("粉丝")) {
                        adapter.getData().get(position).setFollowState(followState);
                        adapter.notifyItemChanged(position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void changeFollowState(UserBean bean, int pos) {
        try {
            // 切换关注状态
            switch (bean.getFollowState()) {
                case -1:
                    bean.setFollowState(1);
                    break;
                case 1:
                    bean.setFollowState(-1);
                    break;
                case 0:
                    bean.setFollowState(2);
                    break;
                case 2:
                    bean.setFollowState(0);
                    break;
            }
            // The row is written back and redrawn, then Boolean.TRUE is posted on the
            // "refresh_follow_state" tag.
            adapter.getData().set(pos, bean);
            adapter.notifyItemChanged(pos);
            EventBus.getDefault().post(Boolean.TRUE, "refresh_follow_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_follow_state")
    public void toFollow(int fState) {
        followChanged = true;
        followState = fState;
    }
}
