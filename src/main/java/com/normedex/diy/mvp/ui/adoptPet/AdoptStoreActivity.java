/*
 * Runs a pet store screen whose list of StoreBean items is filled by the presenter only after the
 * first layout pass has sized the banner and scroll area. A tap on an item goes through the
 * listener. Food items first check the remaining granary room. Items with obtainType 2 are paid
 * for with gold through a buy popup, and the rest are claimed free once a day through
 * AdoptApiService. Purchase results come back through onBuyResult, which updates the gold balance
 * cached in UserPrefs or marks the row as received, and posts EventBus tags. Every close path
 * plays the exit animation before finishing.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;
import com.normedex.diy.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.PopupCallback;
import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAdoptStoreComponent;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.presenter.AdoptStorePresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adoptPet.adapter.StoreListAdapter;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;
import com.normedex.diy.mvp.ui.adoptPet.popup.AdoptBasePopup;
import com.normedex.diy.mvp.ui.adoptPet.popup.AdoptBuyPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AnimationUtils2;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.AnimationEndListener;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.AdoptStoreContract;

import com.normedex.diy.mvp.ui.listener.BuyCallback;

public class AdoptStoreActivity extends LBaseActivity<AdoptStorePresenter> implements AdoptStoreContract.View {

    /**
     * Assigned only in initRecycler, which runs from the first global-layout callback, so it stays
     * null until the root has been laid out; the null checks in onBuyResult and claimStorePet
     * depend on this.
     */
    private StoreListAdapter storeAdapter;

    /**
     * 商店数据加载完成 刷新界面
     */
    @Override
    public void setStoreList(boolean refresh, List<StoreBean> storeBeanList) {
        // Called by the presenter with the result of loadStore, which is only started from
        // initRecycler after storeAdapter is assigned, so the adapter exists here.
        storeAdapter.setData2(storeBeanList);
    }

    /**
     * Only acts when isUpdate is true. A positive price is taken off the gold balance and the
     * label is refreshed. Otherwise (a free item) the row at index is marked as received today.
     */
    @Override
    public void onBuyResult(boolean isUpdate, int index, int price) {
        if (isUpdate) {
            ToastUtils.show("购买成功");

            // The same tag is posted by claimStorePet, so subscribers see paid and free
            // acquisitions alike.
            EventBus.getDefault().post(true, "adopt_store_buy_su");
            if (price > 0) {
                // The balance is updated locally: with 500 gold and a price of 120, the stored
                // gold becomes 380 before the label is redrawn and "gold_ui_refresh" is posted.
                UserPrefs.getInstance().setGold(UserPrefs.getInstance().getGold() - price);
                userGoldNum.setText("喵爪余额：" + UserPrefs.getInstance().getGoldText());
                EventBus.getDefault().post(true, "gold_ui_refresh");
            } else {
                // The size check keeps index inside the current list, so index 3 needs at least 4
                // items; an index that no longer fits leaves the list unchanged.
                if (storeAdapter != null && storeAdapter.getData() != null && storeAdapter.getData().size() > index) {
                    try {
                        StoreBean storeBean = storeAdapter.getData().get(index);
                        storeBean.setTodayReceive(true);
                        storeAdapter.notifyItemChanged(index);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.adopt_pet_store_cl)
    RelativeLayout adoptPetStoreCl;
    @BindView(R.id.adopt_pet_store_list_ns)
    NestedScrollView adoptPetStoreNS;
    @BindView(R.id.adopt_pet_store_banner)
    ImageView adoptPetStoreBanner;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;

    /**
     * 用户喵爪余额
     */
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    /**
     * Food items (foodType 1) compare the free granary room, which is capacity minus stored
     * fodder, with the item weight. With capacity 1000 and 950 stored the room is 50: a 50 g item
     * goes straight to handleAdoptClick, a 100 g item opens the type 1 "nearly full" popup whose
     * cancel button continues to showBuyPopup, and a room of 0 or less opens the type 0 "full"
     * popup.
     */
    ItemClickListener<StoreBean> listener = (item, position) -> {

        if (item != null) {
            if (1 == item.getFoodType()) {
                // 粮仓剩余容量
                int canUseMaxGold = AppConfig.getInstance().getFodderCapacity() - UserPrefs.getInstance().getFodderCount();
                if (canUseMaxGold < 1) {
                    // 粮仓已满
                    showConfirmPopup("粮仓已满\n先消耗一些饲料再来购买吧~", "去喂食", "知道啦", item, 0, position);
                } else {
                    if (canUseMaxGold >= item.getFoodWeight())
                        handleAdoptClick(item, position);
                    else
                        showConfirmPopup("粮仓快满了\n现在粮仓只能装下" + canUseMaxGold + "g，确定购买吗？", "去喂食", "确定", item, 1, position);
                }
            } else {
                handleAdoptClick(item, position);
            }
        }
    };

    private void handleAdoptClick(StoreBean item, int position) {
        // Any obtainType other than 2 takes the free daily path, gated by the row's todayReceive
        // flag.
        if (2 == item.getObtainType()) {
            showBuyPopup(item, position);
        } else {
            if (!item.isTodayReceive()) {
                // 每日免费领取
                claimStorePet(item.getId(), position);
            } else {
                ToastUtils.show("每天免费领取一次\n请明天在来领取吧");
            }
        }
    }

    /**
     * 领取免费商品
     */
    private void claimStorePet(int petId, int position) {
        // The dialog is hidden in onResult for both outcomes; on false nothing else changes, so
        // the item can be claimed again.
        showDialog();
        new AdoptApiService().claim(petId, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                hideDialog();
                if (value) {
                    ToastUtils.show("领取成功");
                    EventBus.getDefault().post(true, "adopt_store_buy_su");
                    // Only the claimed row is marked and redrawn; the store is not reloaded.
                    if (storeAdapter != null && storeAdapter.getData() != null && storeAdapter.getData().size() > position) {
                        try {
                            StoreBean storeBean = storeAdapter.getData().get(position);
                            storeBean.setTodayReceive(true);
                            storeAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private void showBuyPopup(StoreBean item, int position) {
        // Compares the price with the balance cached in UserPrefs, so a price equal to the balance
        // is allowed. A shortfall opens a type 2 popup that leads to the recharge centre.
        if (item.getGold() > UserPrefs.getInstance().getGold()) {
            // 喵爪不足
            showConfirmPopup("喵爪不足" + item.getGold() + "个，无法购买", "去充值", "取消", item, 2, position);
        } else {
            // 购买弹窗
            new XPopup.Builder(this)
                    .asCustom(new AdoptBuyPopup(this, item, new BuyCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(int actionType, int price) {
                            // 购买
                            mPresenter.buyPet(item.getId(), actionType, position, price);
                        }
                    }))
                    .show();
        }
    }

    /**
     * type sets what the buttons do. On confirm, type 2 opens the recharge centre, and 0 or 1
     * posts "adopt_store_to_fodder", which toFodderView here receives to close the store. On
     * cancel, only type 1 acts, by continuing to showBuyPopup, which checks the balance again.
     */
    private void showConfirmPopup(String msg, String send, String cancel, StoreBean item, int type, int position) {
        new XPopup.Builder(this)
                .asCustom(new AdoptBasePopup(this, msg, send, cancel, new PopupCallback() {
                    @Override
                    public void onConfirm(Object value) {
                        if (2 == type) {
                            // 快速充值
                            VipActivity.startActivity(AdoptStoreActivity.this, "充值中心");
                        } else {
                            EventBus.getDefault().post(true, "adopt_store_to_fodder");
                        }
                    }

                    @Override
                    public void onCancel(Object value) {
                        if (type == 1) {
                            showBuyPopup(item, position);
                        }
                    }
                }))
                .show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // The sizing needs measured widths, so it waits for a layout pass. The listener removes
        // itself, so this runs once, and initRecycler still runs if sizing throws or the root is
        // null.
        adoptPetStoreCl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adoptPetStoreCl != null) {
                    try {
                        adoptPetStoreCl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) adoptPetStoreBanner.getLayoutParams();
                        // The banner height follows the root width: a root 1080 px wide gives 1080
                        // / 2.8948717948717947 ≈ 373.07, truncated to 373 px.
                        linearParams.height = (int) (((float) adoptPetStoreCl.getWidth()) / 2.8948717948717947f);// 自定义高度
                        adoptPetStoreBanner.setImageResource(R.drawable.ic_farm_store_top_bg);// 自定义图片

                        RelativeLayout.LayoutParams ns = (RelativeLayout.LayoutParams) adoptPetStoreNS.getLayoutParams();
                        // The scroll area takes the rest of the height, for example 1920 − 373 =
                        // 1547. The list gets the same minimum height so it fills the area even
                        // with few items.
                        ns.height = adoptPetStoreCl.getHeight() - linearParams.height;// 自定义高度
                        rvListView.setMinimumHeight(ns.height);

                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
                initRecycler();
            }
        });
        userGoldNum.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A logged-out tap posts "login_popup_visible" for a subscriber elsewhere; a
                // logged-in tap goes to the recharge centre.
                if (!UserPrefs.getInstance().isLogin()) {
                    EventBus.getDefault().post(this, "login_popup_visible");
                } else {
                    VipActivity.startActivity(AdoptStoreActivity.this, "充值中心");
                }
            }
        });
    }

    private void initRecycler() {
        // The layout manager, adapter and click listener are all in place before loadStore, so its
        // result has a ready adapter to land in.
        storeAdapter = new StoreListAdapter();
        rvListView.setLayoutManager(new LinearLayoutManager(this));
        rvListView.setAdapter(storeAdapter);

        //设置recyclerview点击事件
        storeAdapter.setListener(listener);
        // 加载商店数据
        mPresenter.loadStore(true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_adopt_store;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component receives this activity as the View and injects mPresenter, which
        // initRecycler and showBuyPopup call.
        DaggerAdoptStoreComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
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
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AdoptStoreActivity.class));
        // Passing 0 for both transitions removes the system animation, matching closeStore, which
        // also finishes with none.
        activity.overridePendingTransition(0, 0);// 隐藏动画
    }

    @OnClick({R.id.adopt_pet_store_cl, R.id.farm_pet_close, R.id.needOffsetView})
    public void onClick(View view) {
        // The root layout, the status-bar spacer and the close button all close the store.
        switch (view.getId()) {
            case R.id.farm_pet_close:
            case R.id.adopt_pet_store_cl:
            case R.id.needOffsetView:
                closeStore();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields and the @OnClick handler; a required view that is
        // missing throws.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is skipped, so the default back action does not run, and the activity finishes
        // only when closeStore's animation ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeStore();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新喵爪
        try {
            // Refreshed on every resume, so a balance changed on another screen, such as after
            // recharging in VipActivity, shows on return.
            userGoldNum.setText("喵爪余额：" + StringUtils.format(UserPrefs.getInstance().getGold()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭商店
     */
    @Override
    public void closeStore() {
        // finish runs only in the end callback, so the activity stays open until the exit
        // animation on the root completes.
        new AnimationUtils2(this).playExitAnimation(adoptPetStoreCl, new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                AdoptStoreActivity.this.overridePendingTransition(0, 0);// 隐藏动画
            }
        });
    }

    /**
     * Posted by showConfirmPopup's confirm for types 0 and 1; the boolean payload is ignored.
     */
    @Subscriber(tag = "adopt_store_to_fodder")
    public void toFodderView(boolean fresh) {
        this.closeStore();
    }
}
