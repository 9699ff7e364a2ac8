/*
 * Shows the event's task list and drives it through the presenter. initData sets up the list,
 * pull-to-refresh and the adapter's two callbacks, then asks for the first load. Each callback
 * starts a server call. When the presenter answers through onTaskCompleted or onAwardDou, the
 * activity reloads the whole list rather than patching one row. showTasks replaces the adapter's
 * data and stops the refresh spinner.
 */
package com.normedex.diy.mvp.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerOpTaskComponent;
import com.normedex.diy.mvp.contract.OpTaskContract;
import com.normedex.diy.mvp.presenter.OpTaskPresenter;
import com.normedex.diy.mvp.ui.adapter.TaskAdapter;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 活动任务: the event's task list. Going to the page a browse task names completes it, and claiming a
 * completed task's reward (dou 0: not doubled) takes it on the server; the list is then loaded again
 * so its state shows.
 */
public class OpTaskActivity extends LBaseActivity<OpTaskPresenter> implements OpTaskContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;
    /**
     * This class turns the spinner off only in showTasks, so a refresh that gets no list back
     * keeps spinning.
     */
    @BindView(R.id.op_task_sr)
    SwipeRefreshLayout rvTaskSR;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;

    /**
     * Created with the activity and attached in initData; showTasks clears and refills its data
     * list in place.
     */
    private final TaskAdapter taskAdapter = new TaskAdapter();

    /**
     * Needs no extras, since the page gets its content from loadTasks.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OpTaskActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter with this activity as its view; every callback below relies
        // on it.
        DaggerOpTaskComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout id.
        return R.layout.activity_op_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("活动任务");
        rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        rvTaskList.setAdapter(taskAdapter);
        taskAdapter.setListener(new TaskAdapter.TaskClickListener() {
            @Override
            public void onItemClick(TaskBean bean, int position) {
                // The answer comes back through onAwardDou, which shows a toast and reloads, so
                // the row's new state comes from the server.
                mPresenter.awardDouForTask(bean.getMark(), 0);
            }

            @Override
            public void onBrowse(TaskBean bean, int position) {
                // Reports the task under its mark with state "1"; onTaskCompleted then reloads the
                // list.
                mPresenter.completeTask(bean.getMark(), "1");
            }
        });
        rvTaskSR.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same empty argument as the first load, so a pull gives the same list
                // again.
                mPresenter.loadTasks("");
            }
        });
        mPresenter.loadTasks("");
    }

    @Override
    public void showTasks(List<TaskBean> list) {
        // Clearing before adding makes each answer replace the list; a null list leaves it empty
        // instead of keeping the old rows.
        rvTaskSR.setRefreshing(false);
        taskAdapter.getData().clear();
        if (list != null) {
            taskAdapter.getData().addAll(list);
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskCompleted(String mark, String state) {
        // The mark and state are ignored; reloading shows the server's view of every task.
        mPresenter.loadTasks("");
    }

    @Override
    public void onAwardDou(String mark, int dou) {
        // Toasts success before reloading; the amount in dou is not shown.
        ToastUtils.showToast("领取成功");
        mPresenter.loadTasks("");
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // The back title button is the only click bound here; it calls getSoundTwo before
        // finishing.
        if (view.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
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
        // Fails fast on a null message before the snackbar call.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before ArmsUtils starts it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Both the back button and the contract's killMyself end here.
        finish();
    }
}
