package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerSignTaskComponent;
import com.normedex.diy.mvp.contract.SignTaskContract;
import com.normedex.diy.mvp.presenter.SignTaskPresenter;
import com.normedex.diy.mvp.ui.adapter.SignAdapter;
import com.normedex.diy.mvp.ui.adapter.SignRewardAdapter;
import com.normedex.diy.mvp.ui.adapter.TaskAdapter;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.SignRewardBean;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.entity.TaskTypeBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.wcalendar.weiget.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Daily sign-in and tasks: this month's sign-in days (sign, or sign again for a missed day), the
 * tasks of every task type, and the rewards for days signed in a row.
 */
public class SignTaskActivity extends LBaseActivity<SignTaskPresenter> implements SignTaskContract.View {
    View viewNeedOffsetView;
    TextView signUserGold;
    TextView signTitleDate;
    ImageView signTitleDateBack;
    ImageView signTitleDateNext;
    ImageView signGoldRecharge;
    RecyclerView signListRv;
    RecyclerView taskListRv;
    RecyclerView cumulativeRewardRv;
    RelativeLayout userGoldLayout;
    ProgressBar cumulativeRewardPro;
    TextView cumulativeRewardDays;
    NestedScrollView signNsvView;
    LinearLayout topTitleLayout;
    WeekView signWeek;
    ImageView signRewardBgTop;
    LinearLayout signRewardTopListLL;

    private final SignAdapter signAdapter = new SignAdapter();
    private final TaskAdapter taskAdapter = new TaskAdapter();
    private final SignRewardAdapter rewardAdapter = new SignRewardAdapter();
    private final List<TaskTypeBean> taskTypes = new ArrayList<>();
    private int year;
    private int month;
    private int day;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignTaskActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSignTaskComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sign_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        signTitleDate.setText(year + "-" + month);
        signUserGold.setText(String.valueOf(UserPrefs.getInstance().getGold()));

        signListRv.setLayoutManager(new GridLayoutManager(this, 7));
        signListRv.setAdapter(signAdapter);
        signAdapter.setListener(new SignAdapter.SignItemListener() {
            @Override
            public void onSign(SignInBean item, int position) {
                mPresenter.receiveSignGift(false, day, item.getType(), false, item, position);
            }

            @Override
            public void onReSign(SignInBean item, int position) {
                mPresenter.receiveSignGift(false, position + 1, item.getType(), true, item, position);
            }
        });
        taskListRv.setLayoutManager(new LinearLayoutManager(this));
        taskListRv.setAdapter(taskAdapter);
        taskAdapter.setListener(new TaskAdapter.TaskClickListener() {
            @Override
            public void onItemClick(TaskBean bean, int position) {
                mPresenter.rewardDou(bean.getMark(), 0);
            }
        });
        cumulativeRewardRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cumulativeRewardRv.setAdapter(rewardAdapter);
        rewardAdapter.setListener(new SignRewardAdapter.SignRewardListener() {
            @Override
            public void onRewardClick(SignRewardBean item, int position) {
                mPresenter.loadSignGift(item.getRecord(), position);
            }
        });

        mPresenter.loadSignIn(year, month, day);
        mPresenter.loadSignRewards(year, month, day);
        mPresenter.loadTaskTypes();
    }

    @Override
    public void showSignIn(List<SignInBean> list) {
        signAdapter.getData().clear();
        if (list != null) {
            signAdapter.getData().addAll(list);
        }
        signAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSignRewards(List<SignRewardBean> list) {
        rewardAdapter.getData().clear();
        if (list != null) {
            rewardAdapter.getData().addAll(list);
        }
        rewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTasks(TaskTypeBean type, List<TaskBean> list) {
        type.setList(list);
        showTaskList();
    }

    @Override
    public void showTaskTypes(List<TaskTypeBean> list) {
        taskTypes.clear();
        if (list != null) {
            taskTypes.addAll(list);
        }
        showTaskList();
    }

    private void showTaskList() {
        taskAdapter.getData().clear();
        for (TaskTypeBean type : taskTypes) {
            if (type.getList() != null) {
                taskAdapter.getData().addAll(type.getList());
            }
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSignMarkSubmitted(String mark, String jumpUrl) {
        mPresenter.loadTaskTypes();
    }

    @Override
    public void showSignGift(SignGiftBean gift, int position) {
        if (gift != null) {
            ToastUtils.show("+" + gift.getGold());
        }
        mPresenter.loadSignRewards(year, month, day);
    }

    @Override
    public void onRewardDouSuccess(String mark, int dou) {
        mPresenter.loadTaskTypes();
    }

    @Override
    public void onSignGiftReceived(SignGiftBean gift, SignInBean data, boolean isReissue, boolean dou, int type, int reissuePosition) {
        if (data != null) {
            data.setIs_sign(1);
            signAdapter.notifyItemChanged(reissuePosition);
        }
        if (gift != null) {
            ToastUtils.show("+" + gift.getGold());
        }
        mPresenter.loadSignRewards(year, month, day);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            killMyself();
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
