/*
 * Shows a list of relation tabs, either for the signed-in user or read-only for another user,
 * depending on whether the idNum extra matches UserPrefs.getUserId(). initData reads the launch
 * extras, sets up the adapter, scroll effect and listeners, then starts the first load. The
 * presenter reports back through showRelationList, deleteSuccess and unlockSuccess, and each of
 * these reloads the list. Clicks on rows open binding, unlock, detail or view popups. Event-bus
 * events and pull-to-refresh reload from the same source as the first load.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.event.EventTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.PopupActionListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBindRelationComponent;
import com.normedex.diy.mvp.presenter.BindRelationPresenter;
import com.normedex.diy.mvp.ui.adapter.BindRelationTabAdapter;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.popup.BaseCatPopup;
import com.normedex.diy.mvp.ui.popup.BindRelationBottomPopup;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.AppPreferences;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.BindRelationContract;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The same screen serves two modes: your own relations when idNum equals UserPrefs.getUserId(),
 * otherwise another user's relations, which are shown read-only.
 */
public class BindRelationActivity extends LBaseActivity<BindRelationPresenter> implements BindRelationContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.iv_relation_notice)
    ImageView ivRelationNotice;
    @BindView(R.id.iv_relation_red_circle)
    ImageView ivRelationRedCircle;
    @BindView(R.id.rl_relation_notice)
    RelativeLayout rlRelationNotice;
    @BindView(R.id.rv_relation_tab)
    BSRecyclerViewLayout rvRelationTab;
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;

    /**
     * Created in initData; its selected tab is set to idNum, and its click callbacks branch on the
     * same own-or-other check.
     */
    BindRelationTabAdapter tabAdapter;
    /**
     * These five hold the launch extras written by start. initData overwrites them, so a missing
     * string extra becomes null rather than the empty default.
     */
    private int userId = 0;
    private int idNum = 0;
    private String avatar = "";
    private String avatarPendant = "";
    private String nickName = "";

    /**
     * Packs the arguments under the extra keys that initData reads back; user and idNum are
     * separate ids and are not interchangeable.
     */
    public static void start(Context context, int user, int idNum, String avatar, String avatarPendant, String nickName) {
        Intent intent = new Intent(context, BindRelationActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("idNum", idNum);
        intent.putExtra("avatar", avatar);
        intent.putExtra("avatarPendant", avatarPendant);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The status flag is not read; any success shows the toast and reloads the signed-in user's
     * own tabs.
     */
    @Override
    public void deleteSuccess(boolean status) {
        ToastUtils.showToast("删除成功");
        mPresenter.loadDefaultRelationTabs();
    }

    /**
     * Stores the unlocked id in preferences and posts true under "user_info_refresh" so other
     * screens can refresh. It then reloads so the unlocked slot appears.
     */
    @Override
    public void unlockSuccess(int relationId,String price) {
        ToastUtils.showToast("解锁成功");
        EventTracker.track(EventTracker.RELATION_UNLOCK,price);
        UserPrefs.getInstance().setUnlockRelationId(relationId);
        EventBus.getDefault().post(true, "user_info_refresh");
        mPresenter.loadDefaultRelationTabs();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_relation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        userId = getIntent().getIntExtra("user", 0);
        idNum = getIntent().getIntExtra("idNum", 0);
        avatar = getIntent().getStringExtra("avatar");
        avatarPendant = getIntent().getStringExtra("avatarPendant");
        nickName = getIntent().getStringExtra("nickName");
        // Owner mode shows the notice entry; otherwise it is INVISIBLE, not GONE, so it still
        // keeps its space in the title bar.
        if (idNum == UserPrefs.getUserId()) {
            titleChoose.setText("绑定亲密关系");
            rlRelationNotice.setVisibility(View.VISIBLE);
        } else {
            titleChoose.setText(nickName + "的关系绑定");
            rlRelationNotice.setVisibility(View.INVISIBLE);
        }
        tabAdapter = new BindRelationTabAdapter();
        tabAdapter.setSelectedTab(idNum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRelationTab.setLayoutManager(layoutManager);
        rvRelationTab.setAdapter(tabAdapter);
        rvRelationTab.setEnableLoadMore(false);
        // The red dot needs both a pending notice count above zero and the relation-notice
        // preference switched on.
        if (UserPrefs.getRelationNoticeCount() > 0 && AppPreferences.getInstance().isRelationNotice()) {
            ivRelationRedCircle.setVisibility(View.VISIBLE);
        } else {
            ivRelationRedCircle.setVisibility(View.GONE);
        }

        // Fades the top background in as the list scrolls, using the scroll offset as the alpha of
        // a fixed warm colour.
        rvRelationTab.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    //顶部
                    if (layoutManager != null) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(firstPosition);
                        if (firstView == null) return;
                        // Estimates the total scroll offset by assuming every row is as tall as
                        // the first visible one. Example: position 1, height 300 and top -50 give
                        // -350.
                        int top = firstView.getTop() - firstView.getHeight() * firstPosition; //父容器dy
                        int gradientHeight = -top;
                        // Alpha caps at 255. In the example, 350 is clamped to 255, a fully opaque
                        // bar; at position 0 with top -100 the alpha is 100.
                        if (gradientHeight >= 255) {
                            gradientHeight = 255;
                        }
                        int progress = gradientHeight;
                        llTopBg.setBackgroundColor(Color.argb(progress, 250, 229, 210));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tabAdapter.setRelationListener(new BindRelationTabAdapter.RelationActionListener() {
            @Override
            public void onRelationClick(BindRelationTabBean bean, BindRelationTabBean.UserListBean listBean, int position, int itemPosition) {
                // Only the owner can act on slots. The type checks are separate ifs, not else-ifs,
                // so each type reaches at most one branch: 1 picks a friend, 0 unlocks, 2 or 3
                // opens details.
                if (idNum == UserPrefs.getUserId()) {
                    if (listBean.getType() == 1) {// 未绑定
                        BindSelectFriendActivity.start(BindRelationActivity.this, bean.getId(), bean.getName());
                    }
                    if (listBean.getType() == 0) {// 未解锁
                        new XPopup.Builder(BindRelationActivity.this)
                                .asCustom(new BindRelationTwoPopup(BindRelationActivity.this, BindRelationTwoPopup.PopupType.UNLOCK,
                                        (int) Math.round(Double.valueOf(bean.getPrice())), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The balance check uses the unrounded price. A price of
                                        // 9.6 against 9 gold opens the recharge popup instead of
                                        // binding.
                                        if (Double.parseDouble(bean.getPrice()) > UserPrefs.getInstance().getGold()) {
                                            new XPopup.Builder(BindRelationActivity.this)
                                                    .asCustom(new BindRelationTwoPopup(BindRelationActivity.this, BindRelationTwoPopup.PopupType.RECHARGE, 0, new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            VipActivity.startActivity(BindRelationActivity.this, "充值中心");
                                                        }
                                                    }, null))
                                                    .show();
                                        } else {
                                            mPresenter.bindRelation(bean.getId(), (int) Math.round(Double.valueOf(bean.getPrice())), bean.getName());
                                        }
                                    }
                                }, null)).show();
                    }
                    if (listBean.getType() == 2 || listBean.getType() == 3) { //已绑定
                        BindRelationDetailActivity.start(BindRelationActivity.this, listBean, bean.getLogo(), bean.getName(), bean.getId());
                    }
                } else { //查看亲密关系
                    // updated_at is in seconds, so it is scaled to milliseconds. One is added so a
                    // span of 0 reads as day 1.
                    String day = String.valueOf(TimeUtils.getTimeSpanByNow(listBean.getUpdated_at() * 1000L, 4) + 1L);
                    new XPopup.Builder(BindRelationActivity.this)
                            .asCustom(new BindRelationBottomPopup(BindRelationActivity.this,
                                    avatar, listBean.getAvatar(), bean.getLogo(), "我们已经成为" + bean.getName() + day + "天啦~", false,
                                    userId, listBean.getUser(), idNum, listBean.getId_num(), avatarPendant, listBean.getAvatar_pendant()))
                            .show();
                }
            }

            @Override
            public void onRelationAction(BindRelationTabBean bean, BindRelationTabBean.UserListBean listBean, int position, int itemPosition) {
                // Rows with purchase_num 0, including the empty placeholder, cannot be deleted.
                // Only bought slots get the confirm dialog, whose confirm calls updateRelation.
                if (bean != null) {
                    if (bean.getPurchase_num() > 0) { //为 0 为固定的tab
                        new XPopup.Builder(BindRelationActivity.this)
                                .asCustom(new BaseCatPopup(BindRelationActivity.this, R.string.bind_relation_del_title, R.string.bind_relation_del_des, R.string.base_no_del_text, R.string.base_del_text, new PopupActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.updateRelation(bean.getId());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }))
                                .show();
                    } else {
                        ToastUtils.showToast("默认邀请位不可删除哦");
                    }
                }
            }
        });

        // Load-more is disabled above, so only pull-to-refresh does anything. It picks the source
        // with the same idNum check as the initial load.
        rvRelationTab.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (idNum == UserPrefs.getUserId()) {
                    mPresenter.loadDefaultRelationTabs();
                } else {
                    mPresenter.loadRelationTabs(idNum);
                }
            }
        });
        // The first load runs last, after the adapter and all listeners are in place, so the first
        // result can be shown and clicked.
        if (idNum == UserPrefs.getUserId()) {
            mPresenter.loadDefaultRelationTabs();
        } else {
            mPresenter.loadRelationTabs(idNum);
        }
    }


    @Override
    public void showRelationList(List<BindRelationTabBean> data) {
        // An empty bean is placed at index 0 as the default invite slot, so adapter positions are
        // one ahead of data. Empty data still shows that one row.
        List<BindRelationTabBean> result = new ArrayList<>();
        result.add(new BindRelationTabBean());//默认邀请位
        result.addAll(data);
        rvRelationTab.setData(result); //数据展示
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, and injects
        // mPresenter, which every load and action call above depends on.
        DaggerBindRelationComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @OnClick({R.id.title_back, R.id.rl_relation_notice})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_relation_notice) {
            // The count is cleared and "user_ui_refresh" is posted only when there were pending
            // notices. The message screen opens either way.
            getSoundOne();
            //关闭红点
            if (UserPrefs.getRelationNoticeCount() > 0) {
                UserPrefs.setRelationNoticeCount(0);
                ivRelationRedCircle.setVisibility(View.GONE);
                EventBus.getDefault().post(true, "user_ui_refresh");
            }
            BindRelationMessageActivity.start(this);
        } else if (id == R.id.title_back) {
            getSoundOne();
            killMyself();
        }
    }

    /**
     * The int argument is ignored. The event reloads from the same source as the initial load,
     * chosen by idNum.
     */
    @Subscriber(tag = "refresh_bind_relation")
    public void setAdPromoteData(int type) {
        // Exceptions from the reload are caught and printed so an event delivered to this screen
        // cannot crash it.
        try {
            if (idNum == UserPrefs.getUserId()) {
                mPresenter.loadDefaultRelationTabs();
            } else {
                mPresenter.loadRelationTabs(idNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
