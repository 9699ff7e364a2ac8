/*
 * Shows the user's black list as a paged, pull-to-refresh list and lets entries be removed.
 * initData wires refresh and load-more to loadBlackList and then starts the first load. Rows
 * arrive through showUserList. Tapping an entry opens a BlackCancelPopup, and confirming calls
 * updateBlackList with the user and its adapter position. removeUser deletes a row locally by
 * position when told the removal succeeded, instead of reloading the list.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.UserItemListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBlackListComponent;
import com.normedex.diy.mvp.presenter.BlackListPresenter;
import com.normedex.diy.mvp.ui.adapter.BlackListAdapter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.popup.BlackCancelPopup;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.BlackListContract;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class BlackListActivity extends LBaseActivity<BlackListPresenter> implements BlackListContract.View {

    @BindView(R.id.needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Its getData() list is edited directly in removeUser, so positions passed around must index
     * this list.
     */
    private BlackListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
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
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBlackListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        adapter = new BlackListAdapter();
        rvListView.setAdapter(adapter);
        // All three calls differ only in their flags: refresh passes (true,false), load-more
        // (false,false), and the first load (true,true).
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadBlackList(true,false);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadBlackList(false,false);
            }
        });

        adapter.setOnBlackListClickListener(new UserItemListener() {
            @Override
            public void onItemClick(UserBean user,int position) {
                new XPopup.Builder(BlackListActivity.this)
                        .asCustom(new BlackCancelPopup(BlackListActivity.this, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A null row is skipped on confirm. The position travels with the
                                // request so the row can be removed later without a reload.
                                if(user!=null) {
                                    mPresenter.updateBlackList(user.getUser(),position);
                                }
                            }
                        })).show();
            }
        });
        // First load, passing true for both flags.
        mPresenter.loadBlackList(true,true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_black_list;
    }

    @OnClick({ R.id.title_back })
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showUserList(boolean isRefresh,List<UserBean> list) {
        // A null list only ends the running refresh or load-more animation and leaves the current
        // rows untouched.
        if(list==null) {
            if(isRefresh) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
            return;
        }
        // A refresh replaces the rows. On load-more, an empty page disables further load-more, and
        // a non-empty page is appended.
        if(isRefresh) {
            rvListView.setData(list);
        } else {
            if(list.size()==0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    @Override
    public void removeUser(boolean isRemoveSuccess ,int position) {
        // The size check skips stale positions. For example, position 3 is ignored once only 3
        // rows, indices 0 to 2, remain.
        if(isRemoveSuccess && adapter.getData().size()>position) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            // An emptied list switches to the empty-state view, and the range update is skipped.
            if(adapter.getData().size()==0) {
                rvListView.showEmpty();
                return;
            }
            // Refresh the positions of the items after the removed one
            if(position!=adapter.getData().size()) {
                // Example: with 5 rows, removing position 1 leaves 4, so 4 - 1 = 3 rows starting
                // at 1 are rebound. Removing the last row makes position equal the new size, which
                // skips this step.
                adapter.notifyItemRangeChanged(position, adapter.getData().size()-position);
            }
        }
    }
}
