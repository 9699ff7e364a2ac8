package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBindRelationMessageComponent;
import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.contract.BindRelationMessageContract;
import com.normedex.diy.mvp.presenter.BindRelationMessagePresenter;
import com.normedex.diy.mvp.ui.adapter.BindRelationMessageAdapter;
import com.normedex.diy.mvp.ui.entity.BindRelationMessageBean;
import com.normedex.diy.mvp.ui.entity.OpRelationBindBean;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.ui.popup.BindRelationBottomPopup;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * The relation invitations sent to the user, paged; a pending one is agreed to (1) or refused (2).
 */
public class BindRelationMessageActivity extends LBaseActivity<BindRelationMessagePresenter> implements BindRelationMessageContract.View {
    View needOffsetView;
    BSRecyclerViewLayout rvListView;

    private BindRelationMessageAdapter messageAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindRelationMessageActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindRelationMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_relation_message;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        needOffsetView = findViewById(R.id.needOffsetView);
        rvListView = findViewById(R.id.rv_list_view);
        setStatusBar(needOffsetView);
        findViewById(R.id.title_back).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                killMyself();
            }
        });

        messageAdapter = new BindRelationMessageAdapter();
        rvListView.setLayoutManager(new LinearLayoutManager(this));
        rvListView.setAdapter(messageAdapter);
        messageAdapter.setAgreeListener(new BindRelationMessageAdapter.AgreeListener() {
            @Override
            public void onAgree(BindRelationMessageBean item, int position) {
                mPresenter.handleRelationRequest(item, 1);
            }
        });
        messageAdapter.setRefuseListener(new BindRelationMessageAdapter.RefuseListener() {
            @Override
            public void onRefuse(BindRelationMessageBean item, int position) {
                mPresenter.handleRelationRequest(item, 2);
            }
        });
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadRelationMessages(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadRelationMessages(true);
            }
        });
        mPresenter.loadRelationMessages(true);
    }

    @Override
    public void onRelationMessagesLoaded(List<BindRelationMessageBean> list, boolean isRefresh) {
        if (isRefresh) {
            rvListView.setData(list);
        } else {
            if (list == null || list.isEmpty()) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
    }

    @Override
    public void onRelationRequestHandled(int type, OpRelationBindBean bean, BindRelationMessageBean message) {
        mPresenter.loadRelationMessages(true);
        if (type == 1) {
            EventTracker.track(EventTracker.BIND_RELATION_AGREE, message.getUser());
            new XPopup.Builder(this).asCustom(new BindRelationBottomPopup(this, UserPrefs.getInstance().getAvatar(),
                    message.getAvatar(), bean.getLogo(), "我们已经成为" + bean.getName() + "啦~", true,
                    UserPrefs.getInstance().getAccountId(), message.getUser(), UserPrefs.getUserId(),
                    message.getId_num(), UserPrefs.getHeadPendant(), message.getAvatar_pendant()))
                    .show();
        }
        EventBus.getDefault().post(1, "refresh_bind_relation");
    }

    @Override
    public void onRequestFailed() {
        new XPopup.Builder(this).asCustom(new BindRelationTwoPopup(this, BindRelationTwoPopup.PopupType.RELATION_BIT_RECHARGE,
                0, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                killMyself();
            }
        }, null)).show();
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
