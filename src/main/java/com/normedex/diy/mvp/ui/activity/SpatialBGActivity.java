/*
 * Shows space backgrounds grouped by tab, either the mall catalogue or the user's own items,
 * chosen by the "isMy" intent extra, and lets the user obtain or wear the selected one. The
 * presenter delivers tabs to showTabList, which fills tabBeans; the horizontal tab list and the
 * ViewPager2 both read that list, and each page is a SpatialBGListFragment that reports its chosen
 * item back into selectedBean. updateBottomButton derives the bottom button's icon and label from
 * selectedBean and the mode, and onClick on that button uses the same fields to pick a presenter
 * call. Presenter results return through onDressResult, onObtainSuccess and onBuySuccess, which
 * update selectedBean and post EventBus tags that the list fragments can subscribe to.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerSpatialBGComponent;
import com.normedex.diy.mvp.presenter.SpatialBGPresenter;
import com.normedex.diy.mvp.ui.adapter.HeadPendantMallTabAdapter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;
import com.normedex.diy.mvp.ui.fragment.SpatialBGListFragment;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.SpatialBGContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.CompleteCallback;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * Spatial Background 空间背景界面
 */
public class SpatialBGActivity extends LBaseActivity<SpatialBGPresenter> implements SpatialBGContract.View {
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right_my)
    ImageView titleRightMy;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.ll_bottom_get)
    LinearLayout llBottomGet;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.vp_topic_list)
    ViewPager2 vpTopicList;
    @BindView(R.id.image_bottom_money)
    ImageView imageBottomMoney;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.spatial_my_top)
    LinearLayout spatialMyTop;
    @BindView(R.id.spatial_top)
    ImageView spatialTop;
    /**
     * Shows the stored gold text and opens the recharge page on click; it is hidden in my mode.
     */
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    private HeadPendantMallTabAdapter tabAdapter;
    /**
     * Shared by both the tab adapter and the pager, so tab i and page i always describe the same
     * label.
     */
    private List<HeadPendantMallTabBean> tabBeans = new ArrayList<>();
    /**
     * 是否为我的列表
     */
    private boolean isMyMode = false;
    /**
     * The item last reported by a page fragment; it is reset to null on a tab click and read by
     * the bottom button and the result callbacks.
     */
    HeadPendantBean selectedBean;

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void onDressResult(boolean isSet, String name) {
        ToastUtils.show(isSet ? "装扮成功" : "取消装扮成功");
        // The stored background name becomes the dressed item's name, or an empty string after a
        // cancel.
        UserPrefs.setSpatialBg(isSet ? name : "");
        if (selectedBean != null) {
            // Flipping isUse makes the next button render show the opposite label; clearing the
            // selection matches hiding the button below.
            selectedBean.setIsUse(isSet ? 1 : 0);
            selectedBean.setSelect(false);
        }
        llBottomGet.setVisibility(View.GONE);
        // A blank bean is posted here instead of selectedBean, unlike the obtain paths below.
        EventBus.getDefault().post(new HeadPendantBean(), "spatial_bottom_change");
        EventBus.getDefault().post(selectedBean, "spatial_list_refresh");
        EventBus.getDefault().post(true, "spatial_refresh");
    }

    @Override
    public void onObtainSuccess() {
        ToastUtils.show("获取成功");
        if (selectedBean != null) {
            // isExt 1 marks the item as owned, so updateBottomButton takes the owned branch, hides
            // the price icon and offers dressing.
            selectedBean.setIsExt(1);
        }
        updateBottomButton(selectedBean);
        EventBus.getDefault().post(selectedBean, "spatial_bottom_change");
        EventBus.getDefault().post(selectedBean, "spatial_list_refresh");
    }

    @Override
    public void onBuySuccess(int gold) {
        ToastUtils.show("获取成功");
        // The price paid comes off the stored gold. gold_ui_refresh then reaches goldRefresh,
        // which redraws the label.
        UserPrefs.getInstance().updateGold(gold);
        EventBus.getDefault().post(true, "gold_ui_refresh");
        if (selectedBean != null) {
            selectedBean.setIsExt(1);
        }
        updateBottomButton(selectedBean);
        EventBus.getDefault().post(selectedBean, "spatial_bottom_change");
        EventBus.getDefault().post(selectedBean, "spatial_list_refresh");
    }

    @Override
    public void showTabList(List<HeadPendantMallTabBean> dataList) {
        // The new tabs are appended and the first is marked selected; the pager must then be told,
        // because its item count is read from tabBeans.
        tabBeans.addAll(dataList);
        selectTab(0);
        // The pager adapter is set in initData, so this relies on initData having run first.
        vpTopicList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies mPresenter, which initData and onClick call.
        DaggerSpatialBGComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout id.
        return R.layout.activity_spatial_bg;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets the layout so content sits below the status bar.
        setStatusBar(needOffsetView);
        userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        // Defaults to mall mode when the extra is absent; launch sets it.
        isMyMode = getIntent().getBooleanExtra("isMy", false);
        llBottomGet.setVisibility(View.GONE);
        tabAdapter = new HeadPendantMallTabAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTab.setLayoutManager(manager);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setListener(new HeadPendantMallTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeadPendantMallTabBean bean, int position) {
                // The pager moves without animation and the tab list scrolls, so both show the
                // same position.
                selectTab(position);
                vpTopicList.setCurrentItem(position, false);
                rvTab.scrollToPosition(position);
                // The old selection belongs to the previous page, so it is dropped and the button
                // hidden.
                selectedBean = null;
                updateBottomButton(selectedBean);
                EventBus.getDefault().post(new HeadPendantBean(), "spatial_bottom_change");
            }
        });
        // Swiping is turned off so the page changes only through tab clicks, which keeps the tab
        // highlight and the page in step.
        vpTopicList.setUserInputEnabled(false);
        vpTopicList.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page is built for its tab's label and the current mode when the pager first
                // needs it.
                SpatialBGListFragment fragment = SpatialBGListFragment.newInstance(tabBeans.get(position).getLabel(), isMyMode);
                fragment.setListener(new SpatialBGListFragment.SelectListener() {
                    @Override
                    public void onSelect(HeadPendantBean bean, int label, int index) {
                        selectedBean = bean;
                        // Records which tab label and row the chosen item came from, on the bean
                        // that the result callbacks later post.
                        selectedBean.setLabel(label);
                        selectedBean.setIndex(index);
                        updateBottomButton(selectedBean);
                    }
                });
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabBeans.size();
            }
        });
        vpTopicList.setCurrentItem(0, false);

        titleRightMy.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getSoundOne();
                // A guest is sent to the login popup through the login_popup_visible tag instead
                // of opening the my list.
                if (UserPrefs.getInstance().isLogin()) {
                    // 已登录则打开我的列表
                    launch(SpatialBGActivity.this, true);
                } else {
                    EventBus.getDefault().post(SpatialBGActivity.this, "login_popup_visible");
                }
            }
        });

        // My mode swaps the header, hides the gold count and the my-list entry, and loads the
        // user's background tabs instead of the mall tabs.
        if (isMyMode) {
            titleChoose.setText("我的");
            userGoldNum.setVisibility(View.INVISIBLE);
            titleRightMy.setVisibility(View.INVISIBLE);
            spatialMyTop.setVisibility(View.VISIBLE);
            spatialTop.setVisibility(View.GONE);
            mPresenter.loadBackgroundTabs();
        } else {
            titleChoose.setText("空间背景");
            mPresenter.loadMallTabs();
        }
    }


    /**
     * 更新底部按钮
     *
     * @param bean 当前选中的背景，为空时隐藏按钮
     */
    private void updateBottomButton(HeadPendantBean bean) {
        // Result callbacks can arrive before the views are bound.
        if (llBottomGet == null) return;
        // Price parsing below can throw; the exception is logged and the button keeps whatever
        // state it had reached.
        try {
            if (bean == null) {
                llBottomGet.setVisibility(View.GONE);
                return;
            }
            if (!bean.isSelect()) {
                llBottomGet.setVisibility(View.GONE);
            } else {
                llBottomGet.setVisibility(View.VISIBLE);
                // Every item in my mode can be worn, so only the dress or cancel label is offered
                // and no price icon.
                if (isMyMode) {
                    imageBottomMoney.setVisibility(View.GONE);
                    if (bean.getIsUse() == 1) {
                        tvBottomContent.setText("取消装扮");
                    } else {
                        tvBottomContent.setText("立即装扮");
                    }
                } else {
                    // Owned mall items behave like my-mode items.
                    if (bean.getIsExt() == 1) {
                        imageBottomMoney.setVisibility(View.GONE);
                        if (bean.getIsUse() == 1) {
                            tvBottomContent.setText("取消装扮");
                        } else {
                            tvBottomContent.setText("立即装扮");
                        }
                    } else {
                        // The obtain-type checks are separate ifs, so at most one matches; a type
                        // other than 5, 3 or 2 leaves the icon and label from the previous render.
                        if (bean.getObtainType() == 5) {
                            imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.user_vip_s_icon));
                            if (UserPrefs.getInstance().isVip()) {
                                tvBottomContent.setText(" 获取");
                            } else {
                                tvBottomContent.setText(" 成为VIP获取");
                            }
                            imageBottomMoney.setVisibility(View.VISIBLE);
                        }

                        if (bean.getObtainType() == 3) {
                            imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.task_money));
                            // For example, a price of "30" shows the gold icon and "30 立即获取",
                            // while "0" hides the icon and shows a plain obtain label.
                            if (Double.parseDouble(bean.getPrice()) > 0) {
                                imageBottomMoney.setVisibility(View.VISIBLE);
                                tvBottomContent.setText(bean.getPrice() + " 立即获取");
                            } else {
                                imageBottomMoney.setVisibility(View.GONE);
                                tvBottomContent.setText("获取");
                            }
                        }

                        // Reward-video items show the video icon, replaced by the VIP icon for VIP
                        // users, who skip the video in onClick.
                        if (bean.getObtainType() == 2) {
                            imageBottomMoney.setVisibility(View.VISIBLE);
                            imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.ic_spatial_video_get));
                            if (UserPrefs.getInstance().isVip()) {
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.user_vip_s_icon));
                            }
                            tvBottomContent.setText(" 获取");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks exactly one tab selected, or none when position is outside the list, then hands the
     * whole list back to the adapter.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabBeans.size(); i++) {
            if (i == position) {
                tabBeans.get(i).setSelect(true);
            } else {
                tabBeans.get(i).setSelect(false);
            }
        }
        tabAdapter.setData2(tabBeans);
        tabAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back, R.id.ll_bottom_get, R.id.user_gold_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                // Closes this screen.
                killMyself();
                break;
            case R.id.user_gold_num:
                getSoundOne();
                if (UserPrefs.getInstance().isLogin()) {
                    VipActivity.startActivity(SpatialBGActivity.this, "充值中心");
                } else {
                    EventBus.getDefault().post(SpatialBGActivity.this, "login_popup_visible");
                }
                break;
            case R.id.ll_bottom_get:
                getSoundOne();
                if (UserPrefs.getInstance().isLogin()) {
                    // Return leaves the method, so nothing happens after a tab switch has cleared
                    // the selection.
                    if (selectedBean == null) {
                        return;
                    }
                    if (isMyMode) {
                        // The flag is true when the item is not in use, so it asks to dress it,
                        // and false to cancel; this matches the label updateBottomButton showed.
                        mPresenter.setBackgroundName(selectedBean.getBg(), selectedBean.getIsUse() == 0, selectedBean.getResource());
                    } else {
                        if (selectedBean.getIsExt() == 1) {
                            mPresenter.setBackgroundName(selectedBean.getBg(), selectedBean.getIsUse() == 0, selectedBean.getResource());
                        } else {
                            // VIP-only items go straight to the presenter for VIP users; others
                            // are sent to the membership page.
                            if (selectedBean.getObtainType() == 5) {
                                if (UserPrefs.getInstance().isVip()) {
                                    mPresenter.setBackground(selectedBean.getBg());
                                } else {
                                    VipActivity.startActivity(SpatialBGActivity.this, "开通会员");
                                }
                            }

                            if (selectedBean.getObtainType() == 3) {
                                if (Double.parseDouble(selectedBean.getPrice()) > 0) {
                                    imageBottomMoney.setVisibility(View.VISIBLE);
                                    // The price is rounded before comparing; for example "12.6"
                                    // becomes 13, and with 10 gold the recharge popup opens, while
                                    // with 20 gold applyBackground receives 13.
                                    if ((int) Math.round(Double.parseDouble(selectedBean.getPrice())) > UserPrefs.getInstance().getGoldCount()) {
                                        new XPopup.Builder(this)
                                                .asCustom(new BindRelationTwoPopup(this, BindRelationTwoPopup.PopupType.HEAD_PENDANT_RECHARGE, "喵爪不足啦！无法购买哦", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        VipActivity.startActivity(SpatialBGActivity.this, "充值中心");
                                                    }
                                                }, null))
                                                .show();
                                    } else {
                                        mPresenter.applyBackground(selectedBean.getBg(), (int) Math.round(Double.parseDouble(selectedBean.getPrice())));
                                    }
                                } else {
                                    imageBottomMoney.setVisibility(View.GONE);
                                    // A free item still goes through applyBackground, with the
                                    // rounded price, 0 for "0".
                                    mPresenter.applyBackground(selectedBean.getBg(), (int) Math.round(Double.parseDouble(selectedBean.getPrice())));
                                }
                            }

                            if (selectedBean.getObtainType() == 2) {
                                // VIP users get video items without watching the video.
                                if (UserPrefs.getInstance().isVip()) {
                                    mPresenter.setBackground(selectedBean.getBg());
                                } else {
                                    // The loading dialog shows while the video runs and closes on
                                    // both completion and failure.
                                    showDialog();
                                    AdManager.getInstance().showRewardVideo(getLocalClassName(), SpatialBGActivity.this, new CompleteCallback() {
                                        @Override
                                        public void onComplete() {
                                            try {
                                                hideDialog();
                                                // selectedBean is read when the video ends, so the
                                                // background applied is whichever item is selected
                                                // at that moment.
                                                mPresenter.setBackground(selectedBean.getBg());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailed() {
                                            hideDialog();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    EventBus.getDefault().post(this, "login_popup_visible");
                }
                break;
        }
    }

    /**
     * Opens this screen in my mode when isMy is true, or in mall mode when it is false.
     */
    public static void launch(Context context, boolean isMy) {
        Intent intent = new Intent(context, SpatialBGActivity.class);
        intent.putExtra("isMy", isMy);
        context.startActivity(intent);
    }

    /**
     * 跳转到其他页面
     *
     * @param intent 要启动的页面
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        // checkNotNull throws on null instead of starting anything.
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * 显示信息
     *
     * @param message 要显示的信息
     */
    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 刷新金币显示
     */
    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean isBind) {
        // The posted boolean is ignored; the text is reread from UserPrefs, so the gold must be
        // stored before the tag is posted.
        try {
            userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页刷新时隐藏底部按钮
     */
    @Subscriber(tag = "home_ui_refresh")
    public void loginRefresh(boolean isLogin) {
        try {
            // Hides the button when the home_ui_refresh tag arrives; the try covers errors from
            // the view call, which are logged.
            llBottomGet.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
