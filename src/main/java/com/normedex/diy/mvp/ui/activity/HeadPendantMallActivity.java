/*
 * Shows a pendant shop screen with a tab strip, one HeadPendantFragment per tab in a ViewPager2,
 * an avatar preview wearing the chosen pendant, and a bottom bar whose label and click action
 * depend on the selected pendant. initData builds the tab strip and pager, reads the mall-or-owned
 * mode from the launch intent, and asks the presenter for the matching tab list, which comes back
 * through showTabs or setTabs. A fragment's selection is stored in selectedPendant. A bottom-bar
 * click then buys, equips or toggles that pendant through the presenter. The presenter's success
 * callbacks update the same object in place and post refresh events over EventBus.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHeadPendantMallComponent;
import com.normedex.diy.mvp.presenter.HeadPendantMallPresenter;
import com.normedex.diy.mvp.ui.adapter.HeadPendantMallTabAdapter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;
import com.normedex.diy.mvp.ui.fragment.HeadPendantFragment;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.HeadPendantMallContract;
import com.normedex.diy.mvp.ui.listener.CompleteCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import org.simple.eventbus.EventBus;

/**
 * Acts as the View side of the contract; mPresenter, inherited from the base class, is filled by
 * the injection in setupActivityComponent.
 */
public class HeadPendantMallActivity extends LBaseActivity<HeadPendantMallPresenter> implements HeadPendantMallContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_right_image)
    ImageView titleRightImage;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    @BindView(R.id.vp_topic_list)
    ViewPager2 vpTopicList;

    @BindView(R.id.ll_vip_dialog)
    LinearLayout llVipDialog;

    @BindView(R.id.image_become_vip)
    ImageView imageBecomeVip;

    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;

    @BindView(R.id.image_bottom_money)
    ImageView imageBottomMoney;

    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;

    @BindView(R.id.ll_bottom_get)
    LinearLayout llBottomGet;

    private HeadPendantMallTabAdapter tabAdapter;

    /**
     * Backing list shared by the tab strip and the pager: selectTab flips the select flag on its
     * items and the pager's item count is its size, so pages exist only once tabs have been
     * appended.
     */
    private List<HeadPendantMallTabBean> tabs = new ArrayList<>();

    /**
     * True when launched to show the user's own pendants; set once in initData, then steers which
     * tabs load, the bottom-bar labels and the click action.
     */
    private boolean fromMine = false;

    /**
     * Pendant last reported by a fragment's select callback; null until one is chosen, and mutated
     * in place by the success callbacks before it is posted on the refresh event.
     */
    HeadPendantBean selectedPendant;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_head_pendant_mall;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which
        // supplies mPresenter.
        DaggerHeadPendantMallComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and the onClick handler to this activity's views
        // through the generated binding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.ll_bottom_get,R.id.image_become_vip})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;
            case R.id.image_become_vip:
                getSoundOne();
                if (UserPrefs.getInstance().isLogin()) {
                    VipActivity.startActivity(HeadPendantMallActivity.this, "");
                } else {
                    EventBus.getDefault().post( HeadPendantMallActivity.this, "login_popup_visible");
                }
                break;
            case R.id.ll_bottom_get:
                getSoundOne();
                if (UserPrefs.getInstance().isLogin()) {
                    // In owned mode, or for a pendant already owned (getIsExt 1), the bar toggles
                    // wearing: it passes getPendant in owned mode and getContent in the mall, and
                    // asks to put the pendant on when getIsUse is 0 and to take it off otherwise.
                    if (fromMine) {
                        mPresenter.changePendantState(fromMine ? selectedPendant.getPendant() : selectedPendant.getContent(), selectedPendant.getIsUse() == 0 ? true : false);
                    } else {
                        if (selectedPendant.getIsExt() == 1) {
                            mPresenter.changePendantState(fromMine ? selectedPendant.getPendant() : selectedPendant.getContent(), selectedPendant.getIsUse() == 0 ? true : false);
                        } else {
                            // A pendant not yet owned is handled by getObtainType: 5 buys for VIP
                            // users and otherwise opens VipActivity, 3 pays its price in gold, and
                            // 2 buys for VIP users and otherwise shows a reward video first.
                            if (selectedPendant.getObtainType() == 5) {
                                if (UserPrefs.getInstance().isVip()) {
                                    mPresenter.buyPendant(selectedPendant.getContent());
                                } else {
                                    VipActivity.startActivity(HeadPendantMallActivity.this, "");
                                }
                            }
                            if (selectedPendant.getObtainType() == 3) {
                                // The price string is parsed as a double and rounded to whole
                                // gold, so "12.6" becomes 13. With 10 gold the recharge popup
                                // appears and its confirm opens VipActivity; with 13 or more,
                                // equipPendant is called with 13.
                                if (Double.valueOf(selectedPendant.getPrice()) > 0) {
                                    imageBottomMoney.setVisibility(View.VISIBLE);
                                    if ((int) Math.round(Double.valueOf(selectedPendant.getPrice())) > UserPrefs.getInstance().getGold()) {
                                        new XPopup.Builder(HeadPendantMallActivity.this)
                                                .asCustom(new BindRelationTwoPopup(HeadPendantMallActivity.this, BindRelationTwoPopup.PopupType.HEAD_PENDANT_RECHARGE, "喵爪不足啦！无法购买哦", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        VipActivity.startActivity(HeadPendantMallActivity.this, "");
                                                    }
                                                },null)).show();
                                    } else {
                                        mPresenter.equipPendant(selectedPendant.getContent(), (int) Math.round(Double.valueOf(selectedPendant.getPrice())));
                                    }
                                } else {
                                    // A price of zero or less hides the coin icon and still calls
                                    // equipPendant with the rounded price.
                                    imageBottomMoney.setVisibility(View.GONE);
                                    mPresenter.equipPendant(selectedPendant.getContent(), (int) Math.round(Double.valueOf(selectedPendant.getPrice())));
                                }
                            }
                            if (selectedPendant.getObtainType() == 2) {
                                imageBottomMoney.setVisibility(View.GONE);
                                if (UserPrefs.getInstance().isVip()) {
                                    mPresenter.buyPendant(selectedPendant.getContent());
                                } else {
                                    // Touches stay off while the ad plays and are turned back on
                                    // in both onFailed and onComplete.
                                    setTouchEnabled(false);
                                    AdManager.getInstance().showRewardAd(getLocalClassName(), this, new CompleteCallback() {
                                        @Override
                                        public void onFailed() {
                                            setTouchEnabled(true);
                                        }

                                        @Override
                                        public void onComplete() {
                                            // The purchase after the ad is wrapped so that an
                                            // exception from it is printed instead of escaping the
                                            // ad callback.
                                            try {
                                                setTouchEnabled(true);
                                                mPresenter.buyPendant(selectedPendant.getContent());
                                            } catch (Exception E) {
                                                E.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    EventBus.getDefault().post(HeadPendantMallActivity.this, "login_popup_visible");
                }
                break;
        }
    }

    @Override
    public void showTabs(List<HeadPendantMallTabBean> props) {
        // Appends the loaded tabs, marks index 0 selected, and notifies the pager adapter so it
        // builds pages from tabs; a second call appends again rather than replacing.
        tabs.addAll(props);
        selectTab(0);
        vpTopicList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBuyWithGoldSuccess(int amount) {
        ToastUtils.showToast("获取成功");
        UserPrefs.getInstance().updateGold(amount);
        EventBus.getDefault().post(true, "gold_ui_refresh");
        selectedPendant.setIsExt(1);
        selectedPendant.setSelect(false);
        llBottomGet.setVisibility(View.GONE);
        //刷新底部栏
        EventBus.getDefault().post(new HeadPendantBean(), "head_pendant_bottom_change");
        EventBus.getDefault().post(selectedPendant, "head_pendant_refresh");
    }

    @Override
    public void setTabs(List<HeadPendantMallTabBean> props) {
        // Same steps as showTabs: append, select index 0, notify the pager adapter.
        tabs.addAll(props);
        selectTab(0);
        vpTopicList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The tab adapter and pager adapter are installed before loadPendantTabs or loadMallTabs
        // runs, because the tab callbacks use both tabAdapter and the pager's adapter.
        setStatusBar(viewNeedOffsetView);
        // Reads the flag written by launch; when the extra is absent the screen runs in mall mode.
        fromMine = getIntent().getBooleanExtra("", false);
        // The top-right image opens the owned-pendants screen, so it is hidden when this screen is
        // already in that mode.
        titleRightImage.setVisibility(fromMine ? View.GONE : View.VISIBLE);
        titleRightImage.setImageDrawable(getResources().getDrawable(R.drawable.head_my_image));
        llBottomGet.setVisibility(View.GONE);
        tabAdapter = new HeadPendantMallTabAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTab.setLayoutManager(manager);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setListener(new HeadPendantMallTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeadPendantMallTabBean mallTabBean, int position) {
                // A tab click selects the tab, switches the pager page without animation and
                // scrolls the strip to it. If a pendant was chosen earlier, it re-posts that
                // pendant (or an empty bean when it is no longer selected) on
                // head_pendant_bottom_change.
                selectTab(position);
                vpTopicList.setCurrentItem(position, false);
                rvTab.scrollToPosition(position);
                if (selectedPendant != null) {
                    EventBus.getDefault().post(
                            selectedPendant.isSelect() ? selectedPendant : new HeadPendantBean(), "head_pendant_bottom_change");
                }
            }
        });
        //禁止左右滑动
        vpTopicList.setUserInputEnabled(false);
        // Each page is a HeadPendantFragment for one tab's label; the count is read from tabs, so
        // the pager shows no pages until a tab callback appends and notifies.
        vpTopicList.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                HeadPendantFragment fragment = HeadPendantFragment.newInstance(tabs.get(position).getLabel(), fromMine);
                fragment.setCallback(new HeadPendantFragment.SelectCallback() {
                    @Override
                    public void onSelect(HeadPendantBean headPendantBean, int label, int index) {
                        selectedPendant = headPendantBean;
                        selectedPendant.setLabel(label);
                        selectedPendant.setIndex(index);
                        refreshBottomBar(selectedPendant);
                        if (index != -1)
                            userHead.setHeadPendantData(headPendantBean.getResource());
                    }
                });
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        vpTopicList.setCurrentItem(0, false);

        // Expiry is stored in seconds, so it is compared with the current millis divided by 1000.
        // For example, 5000 against a clock of 4000000 ms (4000 s) is still in the future, so the
        // renew image is shown. A negative value hides the banner; zero or a past time shows it
        // with its default image.
        if (fromMine) {
            llVipDialog.setVisibility(View.GONE);
        } else {
            // 会员到期时间，单位秒
            int vipTime = SPUtils.getInstance().getInt("user_vip_time", 0);
            if (vipTime < 0) {
                llVipDialog.setVisibility(View.GONE);
            } else if (vipTime == 0) {
                llVipDialog.setVisibility(View.VISIBLE);
            } else if (vipTime > (TimeUtils.getCurrentTimeMillis() / 1000)) {
                llVipDialog.setVisibility(View.VISIBLE);
                imageBecomeVip.setImageDrawable(getResources().getDrawable(R.drawable.head_pendant_renew_vip));
            } else {
                llVipDialog.setVisibility(View.VISIBLE);
            }
        }
        titleRightImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Logged-in users get a new instance of this screen in owned mode.
                if (UserPrefs.getInstance().isLogin()) {
                    HeadPendantMallActivity.launch(HeadPendantMallActivity.this, true);
                } else {
                    EventBus.getDefault().post(HeadPendantMallActivity.this, "login_popup_visible");
                }
            }
        });
        if (fromMine)
            mPresenter.loadPendantTabs();
        else
            mPresenter.loadMallTabs();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the avatar and worn pendant from UserPrefs on every resume, so a pendant put on
        // or removed in another instance of this screen shows on return.
        userHead.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), userHead, HeadPendantRelativeLayout.ViewType.linearLayout);
    }

    @Override
    public void killMyself() {
        // Closes the screen; the back button reaches this through onClick.
        finish();
    }

    /**
     * While a reward video is shown, the screen takes no touches, so no second purchase starts.
     */
    private void setTouchEnabled(boolean enabled) {
        if (enabled) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until the flag is cleared.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void launch(Context context, boolean fromMine) {
        // Entry point for this screen; initData reads the boolean extra back with false as its
        // default.
        Intent intent = new Intent(context, HeadPendantMallActivity.class);
        intent.putExtra("", fromMine);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Shows the base class's loading dialog while the presenter works; hideLoading closes it.
        showDialog();
    }

    private void refreshBottomBar(HeadPendantBean bean) {
        // Hides the bar for an unselected pendant. In owned mode, or for an owned pendant, the
        // label shows wear or remove from getIsUse. Otherwise the icon and label follow
        // getObtainType with the same branches as onClick. Nothing happens while llBottomGet is
        // null, and a getPrice that fails to parse is caught and printed.
        if (llBottomGet != null) {
            try {
                if (!bean.isSelect()) {
                    llBottomGet.setVisibility(View.GONE);
                } else {
                    llBottomGet.setVisibility(View.VISIBLE);
                    if (fromMine) {
                        imageBottomMoney.setVisibility(View.GONE);
                        if (bean.getIsUse() == 1) {
                            tvBottomContent.setText("取消装扮");
                        } else {
                            tvBottomContent.setText("立即装扮");
                        }
                    } else {
                        if (bean.getIsExt() == 1) {
                            imageBottomMoney.setVisibility(View.GONE);
                            if (bean.getIsUse() == 1) {
                                tvBottomContent.setText("取消装扮");
                            } else {
                                tvBottomContent.setText("立即装扮");
                            }
                        } else {
                            if (bean.getObtainType() == 5) {
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.user_vip_s_icon));
                                if (UserPrefs.getInstance().isVip()) {
                                    tvBottomContent.setText(" 获取");
                                } else {
                                    tvBottomContent.setText(" 成为VIP获取");
                                }
                            }
                            if (bean.getObtainType() == 3) {
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.task_money));
                                if (Double.valueOf(bean.getPrice()) > 0) {
                                    imageBottomMoney.setVisibility(View.VISIBLE);
                                    // The label leads with the rounded price, so "9.5" shows 10
                                    // before the get text.
                                    tvBottomContent.setText(Math.round(Double.valueOf(bean.getPrice())) + " 立即获取");
                                } else {
                                    imageBottomMoney.setVisibility(View.GONE);
                                    tvBottomContent.setText("获取");
                                }
                            }
                            if (bean.getObtainType() == 2) {
                                imageBottomMoney.setVisibility(View.GONE);
                                //判断是否是vip用户
                                tvBottomContent.setText(UserPrefs.getInstance().isVip() ? "获取" : "看视频获取");
                            }
                        }
                    }
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }


    /* 选中指定的Tab */
    private void selectTab(int position) {
        // Marks exactly one tab selected, or none when position is outside the list, then hands
        // the whole list to the tab adapter and redraws it.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                tabs.get(i).setSelect(true);
            } else {
                tabs.get(i).setSelect(false);
            }
        }
        tabAdapter.setData2(tabs);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUsePendantSuccess(boolean use) {
        // Flips getIsUse on the stored pendant. It then saves its resource as the worn pendant, or
        // clears the saved one when the pendant was removed, and rebinds the avatar before posting
        // the same reset and refresh events as the buy paths.
        ToastUtils.showToast(use ? "装扮成功" : "取消装扮成功");
        if (selectedPendant != null) {
            selectedPendant.setIsUse(use ? 1 : 0);
            selectedPendant.setSelect(false);
        }
        llBottomGet.setVisibility(View.GONE);
        UserPrefs.setHeadPendant(use ? selectedPendant.getResource() : "");
        userHead.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), userHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        //刷新底部栏
        EventBus.getDefault().post(new HeadPendantBean(), "head_pendant_bottom_change");
        EventBus.getDefault().post(selectedPendant, "head_pendant_refresh");
    }

    @Override
    public void onBuySuccess() {
        // Marks the pendant owned and unselected, hides the bar, and posts the reset and refresh
        // events.
        ToastUtils.showToast("获取成功");
        if (selectedPendant != null) {
            selectedPendant.setIsExt(1);
            selectedPendant.setSelect(false);
        }
        llBottomGet.setVisibility(View.GONE);
        //刷新底部栏
        EventBus.getDefault().post(new HeadPendantBean(), "head_pendant_bottom_change");
        EventBus.getDefault().post(selectedPendant, "head_pendant_refresh");
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message, then shows it as a snackbar through ArmsUtils.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent, then starts it through ArmsUtils.
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }
}
