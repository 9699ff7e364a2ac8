/*
 * Lets the user pick one status from grouped options and save it. initData parses the previously
 * saved status from preferences as JSON; once the presenter's list arrives, syncSelection marks it
 * inside its group and shows it in the header. Tapping an option selects it, or clears the choice
 * if it was already selected, and updateCompleteState enables the complete button when the choice
 * differs from the saved one. Complete sends selectedStatusId to the presenter, and onStatusSaved
 * stores the selection, posts "update_user_info_refresh" and closes the screen.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserStatusComponent;
import com.normedex.diy.mvp.presenter.UserStatusPresenter;
import com.normedex.diy.mvp.ui.adapter.UserStatusAdapter;
import com.normedex.diy.mvp.ui.entity.UserStatusBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.UserStatusContract;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

/**
 * 用户状态页
 */

public class UserStatusActivity extends LBaseActivity<UserStatusPresenter> implements UserStatusContract.View {


    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.user_status_top_iv)
    ImageView userStatusTopIv;
    @BindView(R.id.user_status_top_tv)
    TextView userStatusTopTv;
    @BindView(R.id.title_complete)
    TextView titleComplete;

    private UserStatusAdapter adapter;
    /*选中的状态*/
    private UserStatusBean selectedStatus;
    /**
     * 0 means no status is chosen; clearing a selection resets it to 0.
     */
    private int selectedStatusId = 0;
    /*已经保存的状态*/
    private UserStatusBean savedStatus;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserStatusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_status;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserStatusComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // The complete button starts disabled and only updateCompleteState, run after a tap, can
        // enable it.
        titleComplete.setSelected(false);
        titleComplete.setEnabled(false);

        try {
            Gson gson = new Gson();
            // The stored text is written by onStatusSaved from selectedStatus.toString(), so that
            // output has to be JSON Gson can parse; on a syntax error savedStatus stays null and
            // the screen acts as if nothing was saved.
            savedStatus = gson.fromJson(SPUtils.getInstance().getString("user_status"), UserStatusBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        initRecyclerView();

    }


    private void initRecyclerView() {
        adapter = new UserStatusAdapter();
        rvListView.setAdapter(adapter);
        // The whole list arrives in one load; only pull-to-refresh reloads it.
        rvListView.setEnableLoadMore(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadUserStatus();
            }
        });

        adapter.setStatusListener(new UserStatusAdapter.OnStatusSelectedListener() {
            @Override
            public void onSelected(UserStatusBean bean, int position, int selectPosition) {
                try {
                    if (null != bean) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (i == position) {
                                // Tapping the already selected status clears the selection
                                if (selectedStatusId == bean.getId()) {
                                    selectedStatusId = 0;
                                    // An empty bean rather than null; showStatus treats a bean
                                    // with empty icon and name as no status.
                                    selectedStatus = new UserStatusBean(0,0,"","");
                                    adapter.getData().get(position).setSelectPosition(-1);
                                } else {
                                    selectedStatus = bean;
                                    selectedStatusId = bean.getId();
                                    adapter.getData().get(position).setSelectPosition(selectPosition);
                                }

                                showStatus(selectedStatus);

                                updateCompleteState();

                            } else {
                                adapter.getData().get(i).setSelectPosition(-1);
                            }
                        }
                        // Full redraw, since the tap can change the selection marker of any group.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        titleComplete.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Sends 0 when the selection was cleared.
                mPresenter.updateStatusTab(selectedStatusId);
            }
        });

        mPresenter.loadUserStatus();

    }


    @OnClick({R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;
        }

    }

    @Override
    public void hideLoading() {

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
    public void showUserStatusList(List<UserStatusBean> list) {
        // A null or empty result keeps the current rows and only ends the refresh; the selection
        // is re-synced either way.
        if (null != list && list.size() > 0) {
            rvListView.setData(list);
        } else {
            rvListView.finishRefresh();
        }

        syncSelection();
    }

    /**
     * For each group, children are scanned until one matches the saved id: each non-matching child
     * resets the group's selectPosition to -1, and a match sets it to the child index and stops.
     * Example: saved id 5 as the third child of group 1 gives group 1 the value 2; groups without
     * it end at -1, and groups with no child list keep their value.
     */
    private void syncSelection() {

        // Mark the saved status as selected within its group
        if (null != adapter && null != adapter.getData() && null != savedStatus) {

            for (int i = 0; i < adapter.getData().size(); i++) {
                UserStatusBean pb = adapter.getData().get(i);
                if (null != pb && null != pb.getChild()) {
                    for (int j = 0; j < pb.getChild().size(); j++) {
                        UserStatusBean bb = pb.getChild().get(j);
                        if (savedStatus.getId() == bb.getId()){
                            selectedStatusId = savedStatus.getId();
                            pb.setSelectPosition(j);
                            break;
                        }else{
                            pb.setSelectPosition(-1);
                        }

                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

        // The header shows the saved status even when the adapter has no data, and the no-status
        // text when nothing was saved.
        showStatus(savedStatus);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Enables the button when nothing is saved or the choice differs. Example: saved id 5 with
     * selection 5 disables it, selection 0 enables it. Returns true only when a saved status
     * exists and differs.
     */
    private boolean updateCompleteState(){

         if (null != savedStatus){
            if (savedStatus.getId() == selectedStatusId){
                titleComplete.setSelected(false);
                titleComplete.setEnabled(false);
            }else{
                titleComplete.setSelected(true);
                titleComplete.setEnabled(true);
                return true;
            }
        }else{
            titleComplete.setSelected(true);
            titleComplete.setEnabled(true);
        }

        return false;
    }

    private void showStatus(UserStatusBean bean){
        if (null == bean){
            userStatusTopIv.setVisibility(View.GONE);
            userStatusTopTv.setText(R.string.user_status_no);
        }else{
            // Empty icon and empty name together count as no status, which covers the placeholder
            // set when a selection is cleared.
            if (StringUtils.isEmpty(bean.getIcon()) && StringUtils.isEmpty(bean.getName())){
                userStatusTopIv.setVisibility(View.GONE);
                userStatusTopTv.setText(R.string.user_status_no);
            }else{
                userStatusTopIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(this, ImageLoader.getImageUrl(bean.getIcon()), userStatusTopIv);
                userStatusTopTv.setText(bean.getName());
            }
        }
    }

    @Override
    public void onStatusSaved() {
        ToastUtils.showToast("保存状态成功");

        try{
            // A failure while serialising stores an empty value instead, which the next initData
            // parses as its saved status.
            SPUtils.getInstance().putString("user_status", selectedStatus.toString());
        }catch (Exception e){
            e.printStackTrace();
            SPUtils.getInstance().putString("user_status", "");
        }
        // Subscribers to this tag with a boolean refresh the user info before this screen closes.
        EventBus.getDefault().post(true, "update_user_info_refresh");
        killMyself();
    }

}
