/*
 * Lets the user spend a stored gold balance on membership rewards, showing the balance, the
 * rewards, the rules and a link to past redemptions. initData sizes views after layout, sets up
 * pull-to-refresh and a title bar that follows scrolling, and asks the presenter for data.
 * setRedeemData then fills the rules and picks a grid or a horizontal row for the rewards. Tapping
 * a reward opens a dialog that calls redeemVip or, when the balance is too low, opens VipActivity.
 * The balance is read from UserPrefs at each check and not cached here.
 */
package com.normedex.diy.mvp.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.PopupCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerRedeemVipComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.RedeemVIPPresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.mvp.ui.adapter.RedeemVipAdapter;
import com.normedex.diy.mvp.ui.entity.RedeemBean;
import com.normedex.diy.mvp.ui.entity.RedeemVipBean;
import com.normedex.diy.mvp.ui.popup.BaseCenterCatTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;

import com.normedex.diy.mvp.contract.RedeemVIPContract;

import java.util.ArrayList;
import java.util.List;

public class RedeemVIPActivity extends LBaseActivity<RedeemVIPPresenter> implements RedeemVIPContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.redeem_vip_gold_num)
    TextView redeemVipGoldNum;
    @BindView(R.id.redeem_vip_list)
    RecyclerView redeemVipList;
    @BindView(R.id.redeem_vip_list_rules)
    RecyclerView redeemVipListRules;
    @BindView(R.id.redeem_vip_top_iv)
    ImageView redeemVipTopIv;
    @BindView(R.id.redeem_vip_srl)
    SwipeRefreshLayout redeemVipSrl;

    @BindView(R.id.redeem_vip_sv)
    NestedScrollView redeem_vip_sv;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;


    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemVIPActivity.class);
        context.startActivity(intent);
    }

    private InviteFriendsRuleAdapter ruleAdapter;
    private List<String> ruleList = new ArrayList<>();

    private RedeemVipAdapter vipAdapter;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // The top image's height depends on its measured width, so it waits for the first global
        // layout and then removes itself so later layouts don't resize it again.
        redeemVipTopIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (redeemVipTopIv != null) {
                    try {
                        redeemVipTopIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The cast assumes the image sits directly in a ConstraintLayout; any
                        // exception is caught and printed, and the image keeps its layout size.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) redeemVipTopIv.getLayoutParams();
                        int width = redeemVipTopIv.getWidth();
                        layoutParams.width = width;
                        // Height is the width divided by 1.0817307, so a width of 1080 px gives a
                        // height of 998 px.
                        int height = (int) (width / 1.0817307f);
                        layoutParams.height = height;
                        redeemVipTopIv.setLayoutParams(layoutParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Width that three 95 dp cells and four 5 dp gaps need, 305 dp in all, converted to pixels
        // in two parts. setRedeemData compares the measured list width against it.
        gridThreshold = DensityUtils.dp2px(this, 95.0f) * 3 + DensityUtils.dp2px(this, 5.0f) * 4;
        // 记录list宽度
        redeemVipList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (redeemVipList != null) {

                    try {
                        redeemVipList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // listWidth stays 0 until this runs. setRedeemData treats 0 as unknown and
                        // uses the horizontal row, so data that arrives before the first layout
                        // never gets the grid.
                        listWidth = redeemVipList.getWidth();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        redeemVipSrl.setProgressBackgroundColorSchemeResource(R.color.white);
        redeemVipSrl.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner comes to rest 210 px from the top, with scaling on.
        redeemVipSrl.setProgressViewEndTarget(true, 210);
        redeemVipSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull requests the same data as the first load. The spinner is stopped only in
                // setRedeemData, so it keeps spinning if no data callback arrives.
                try {
                    mPresenter.loadRedeemInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        redeem_vip_sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the bar is transparent and the title is cleared. Otherwise the scroll
                // offset becomes the alpha of a fixed colour, capped at 255, which is also where
                // the title appears. At scrollY 100 the alpha is 100; at 400 the bar is opaque and
                // titled. The title is cleared only at 0, so it stays after scrolling back to 100.
                if (scrollY <= 0) {
                    titleBgLl.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    titleChoose.setText("");
                } else {
                    // 标题栏背景随滚动距离渐显，最大不透明度为255
                    if (scrollY >= 255) {
                        titleChoose.setText("喵爪兑换会员");
                        scrollY = 255;
                    }
                    titleBgLl.setBackgroundColor(Color.argb(scrollY, 253, 239, 200));
                }
            }
        });
        // Shows the balance stored in UserPrefs; onExchangeResult repeats this after a successful
        // exchange.
        redeemVipGoldNum.setText(getString(R.string.redeem_vip_gold_num, UserPrefs.getInstance().getGoldText()));
        vipAdapter = new RedeemVipAdapter();
        // Starts as a three-column grid; setRedeemData may replace this layout manager once the
        // rewards and the list width are known.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        redeemVipList.setLayoutManager(layoutManager);
        redeemVipList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new RedeemVipAdapter.RedeemVipItemClickListener() {
            @Override
            public void onItemClick(RedeemVipBean bean, int position) {
                // Null beans are ignored. A permanent member gets a toast and no dialog.
                if (bean != null) {
                    if (UserPrefs.getInstance().isPermanentVip()) {
                        ToastUtils.showToast("你已是永久会员哦，无需兑换～");
                    } else {
                        openExchangeDialog(bean);
                    }
                }
            }
        });
        // 加载数据
        mPresenter.loadRedeemInfo();

    }

    /**
     * Each call creates a new adapter and layout manager, so a refresh replaces the rules instead
     * of adding to them. A failure while setting rows is printed.
     */
    private void setupRules(List<String> rules) {
        ruleAdapter = new InviteFriendsRuleAdapter();
        redeemVipListRules.setLayoutManager(new LinearLayoutManager(this));
        redeemVipListRules.setAdapter(ruleAdapter);
        try {
            ruleAdapter.setData2(rules);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 means the list has not been measured yet.
     */
    private int listWidth = 0;// list宽度
    private int gridThreshold = 0;

    private void openExchangeDialog(RedeemVipBean bean) {
        int imgRes;
        Spanned msg;
        // Text and image are chosen from the balance when the dialog opens. With a cost of 100 and
        // 150 gold it asks for confirmation of 100; with 80 gold it reports a shortfall of 20. The
        // number is coloured through an HTML font tag.
        if (UserPrefs.getInstance().getGold() >= bean.getGold()) {
            imgRes = R.drawable.ic_popup_redeem;
            msg = Html.fromHtml("是否花费<font color=" + "#F65117" + ">" + bean.getGold() + "</font>喵爪兑换" + this.getString(R.string.redeem_vip_name, bean.getDays()) + "<br />一经兑换不可更换～");
        } else {
            imgRes = R.drawable.ic_popup_top_up_now;
            msg = Html.fromHtml("现在还换不起哦，还差<font color=" + "#F65117" + ">" + (bean.getGold() - UserPrefs.getInstance().getGold()) + "</font>喵爪");
        }
        // 弹出提示弹窗
        new XPopup.Builder(this).asCustom(new BaseCenterCatTwoPopup(this, msg, R.drawable.ic_popup_off, imgRes, new PopupCallback() {
            @Override
            public void onCancel(Object data) {

            }

            @Override
            public void onConfirm(Object data) {
                // The balance is checked again on confirm, so a change while the dialog was open
                // decides between redeeming and opening VipActivity. Cancel does nothing.
                if (UserPrefs.getInstance().getGold() >= bean.getGold()) {
                    mPresenter.redeemVip(bean.getDays(), bean.getGold());
                } else {
                    VipActivity.startActivity(RedeemVIPActivity.this, "充值中心");
                }
            }
        })).show();
    }

    @Override
    public void setRedeemData(RedeemBean redeemBean) {
        // Every data callback, including one with a null bean, first stops the pull-to-refresh
        // spinner.
        if (redeemVipSrl != null && redeemVipSrl.isRefreshing()) {
            redeemVipSrl.setRefreshing(false);
        }
        if (redeemBean != null) {
            setupRules(redeemBean.getRules());
            try {
                // The grid is used only when the list was measured, is at least gridThreshold wide
                // and has at most three rewards, so one row holds them all; four rewards always
                // use the horizontal row. setFullWidth gets true for the grid and false for the
                // row, and the row adds 15 dp of side padding. Any exception here, such as one
                // from missing rewards, is printed and the old rows stay.
                if (listWidth > 0 && listWidth >= gridThreshold && redeemBean.getRewards().size() <= 3) {
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
                    redeemVipList.setLayoutManager(layoutManager);
                    vipAdapter.setFullWidth(true);
                } else {
                    redeemVipList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    vipAdapter.setFullWidth(false);
                    redeemVipList.setPadding(DensityUtils.dp2px(this, 15.0f), 0, DensityUtils.dp2px(this, 15.0f), 0);
                }
                vipAdapter.setData2(redeemBean.getRewards());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onExchangeResult(boolean success, int gold) {
        // A failed exchange changes nothing here. On success, a positive gold replaces the stored
        // balance and the label, and 0 or less keeps both unchanged. NoticeApiService.refresh is
        // called on each success.
        if (success) {
            if (gold > 0) {
                UserPrefs.getInstance().setGold(gold);
                redeemVipGoldNum.setText(getString(R.string.redeem_vip_gold_num, UserPrefs.getInstance().getGoldText()));
            }
            new NoticeApiService().refresh(null);
            ToastUtils.showToast("兑换会员成功");
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter, which initData, the refresh listener and the dialog callback all call.
        DaggerRedeemVipComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_redeem_vip;
    }

    @OnClick({R.id.title_back, R.id.redeem_vip_records})
    public void onClick(View v) {
        // Back plays getSoundTwo and finishes the screen; the records view starts
        // RedeemRecordsActivity on top of this one.
        switch (v.getId()) {
            //返回按钮
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.redeem_vip_records:
                RedeemRecordsActivity.start(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before the snackbar is shown.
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
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
