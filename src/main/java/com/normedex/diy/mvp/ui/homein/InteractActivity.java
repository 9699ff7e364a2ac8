/*
 * Shows a panel of gift items for one target and sends a like or a gift through the presenter.
 * start() packs the user, the like flag and a JSON gift list into intent extras. initData reads
 * them, parses the JSON with Gson into the four-column grid adapter and plays the enter animation,
 * or shows a toast and closes when the list is missing, empty or unparsable. Item clicks call
 * giveGift on the presenter. onGiveGiftResult then updates the like flag and the gold balance in
 * UserPrefs, and posts the result on EventBus under the tag home_in_give_prop_su. Each close path
 * shown goes through killMyself, so the exit animation runs before finish.
 */
package com.normedex.diy.mvp.ui.homein;

import android.app.Activity;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerInteractComponent;
import com.normedex.diy.mvp.presenter.InteractPresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.homein.adapter.GiftListAdapter;
import com.normedex.diy.mvp.ui.homein.entity.GiftBean;
import com.normedex.diy.mvp.ui.homein.entity.GiveGiftBean;
import com.normedex.diy.mvp.ui.homein.popup.GiftGifPopup;
import com.normedex.diy.mvp.ui.homein.popup.NoticeAgainPopup;
import com.normedex.diy.mvp.ui.homein.popup.RolesPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AnimationUtils2;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TipDialog;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.InteractContract;

import com.normedex.diy.mvp.ui.listener.AnimationEndListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Gift and like panel opened through start(). It reads its state from intent extras and closes
 * through killMyself(), which finishes only after the exit animation on interactListCL ends.
 */
public class InteractActivity extends LBaseActivity<InteractPresenter> implements InteractContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    @BindView(R.id.interact_notice)
    ImageView interactNotice;

    @BindView(R.id.interact_list)
    RecyclerView interactList;
    @BindView(R.id.interact_list_cl)
    ConstraintLayout interactListCL;

    private GiftListAdapter adapter;

    /**
     * Nonzero switches the adapter into free mode and makes item 0 refuse a second like;
     * onGiveGiftResult sets it to 1 after a like succeeds.
     */
    private int agreed = 0;//是否已点赞的
    private int idNum = 0;
    /**
     * Passed as the first argument of every giveGift call made from this screen.
     */
    private int user = 0;

    /**
     * Gift animation popup currently shown, if any; its confirm listener clears it so a later
     * popup does not dismiss an old one.
     */
    private BasePopupView popup;

    /**
     * JSON array of GiftBean supplied by the caller; getStringExtra yields null when the extra is
     * absent, and initData treats that like an empty string.
     */
    private String propData = "";

    /**
     * Puts the four values under the keys that initData reads back, then opens the panel.
     */
    public static void start(Activity from, int idNum, int user, int isAgree, String propData) {
        Intent intent = new Intent(from, InteractActivity.class);
        intent.putExtra("idNum", idNum);
        intent.putExtra("user", user);
        intent.putExtra("isAgree", isAgree);
        intent.putExtra("propData", propData);
        from.startActivity(intent);
        // A zero transition suppresses the default window animation, so only the panel's own enter
        // animation is seen.
        from.overridePendingTransition(0, 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the app component and this activity, then injects
        // into this activity.
        DaggerInteractComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_interact;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // getIntExtra falls back to 0 for a missing key, so a caller that omits isAgree starts in
        // the not-liked state.
        try {
            agreed = getIntent().getIntExtra("isAgree", 0);
            user = getIntent().getIntExtra("user", 0);
            idNum = getIntent().getIntExtra("idNum", 0);
            propData = getIntent().getStringExtra("propData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter must exist before the JSON is parsed, because setData2 below is skipped when
        // adapter is null.
        refreshGoldNum();
        bindClickListeners();
        initGiftList();
        if (!StringUtils.isEmpty(propData)) {
            // The list stays hidden until parsing succeeds, so a failed load closes without the
            // panel ever flashing on screen.
            interactListCL.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type List<GiftBean>, which
                // Gson needs to build typed elements instead of maps.
                List<GiftBean> beanList = gson.fromJson(propData, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (beanList != null && beanList.size() > 0 && adapter != null) {
                    adapter.setData2(beanList);
                    interactListCL.setVisibility(View.VISIBLE);
                    new AnimationUtils2(this).playEnterAnimation(interactListCL);
                } else {
                    ToastUtils.show("未获得礼物数据");
                    killMyself();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("未获得礼物数据");
                killMyself();
            }
        } else {
            ToastUtils.show("未获得礼物数据");
            killMyself();
        }
    }

    private void initGiftList() {
        adapter = new GiftListAdapter();
        // Free mode is on when the like was already given.
        adapter.setFreeMode(agreed != 0);
        // The container's width is known only after layout, so the adapter is sized in a one-shot
        // global layout callback.
        interactListCL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (interactListCL != null) {
                    try {
                        // The listener removes itself first, so later layout passes do not resize
                        // and redraw every item again.
                        interactListCL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(interactListCL.getWidth());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        interactList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Adds 10dp spacing between the four columns; the final false is a flag of this helper and
        // is passed through as is.
        ReDecorationUtils.addGridEdgeSpacing(interactList, DensityUtils.dp2px(this, 10.0F), 4, false);
        interactList.setAdapter(adapter);
        adapter.setItemListener(new GiftListAdapter.GiftItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, GiftBean itemData) {
                if (itemData != null) {
                    // Position 0 is the like item. It is sent only while agreed is 0, and no
                    // balance check is made for it.
                    if (pos == 0) {
                        //点赞
                        if (agreed == 0) {
                            mPresenter.giveGift(user, 1, itemData, pos);
                        } else {
                            ToastUtils.show("你已经点过赞了哦~");
                        }
                    } else {
                        try {
                            // The price arrives as a string. For example, with price "9.9" and a
                            // balance of 9, the check 9 >= 9.9 fails, and the dialog shows 9
                            // because the cast truncates.
                            double price = Double.parseDouble(itemData.getPrice());
                            if (UserPrefs.getInstance().getGoldCount() >= price) {
                                mPresenter.giveGift(user, 1, itemData, pos);
                            } else {
                                new TipDialog().show(InteractActivity.this, "喵爪不足" + ((int) price) + "个，无法互动", 14);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the price does not parse, the gift is sent without any balance
                            // check.
                            mPresenter.giveGift(user, 1, itemData, pos);
                        }
                    }
                }
            }
        });
    }

    private void bindClickListeners() {
        // Tapping the offset area above the panel closes it the same way the back key does.
        needOffsetView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                killMyself();
            }
        });

        interactNotice.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showRolesPopup(interactNotice);
            }
        });
        userGoldNum.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the recharge screen; onResume re-reads the balance when the user comes
                // back.
                VipActivity.startActivity(InteractActivity.this, "充值中心");
            }
        });
    }

    private void showNoticePopup(View bindView) {
        new XPopup.Builder(this)
                .atView(bindView)
                .popupPosition(PopupPosition.Top)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .asCustom(new NoticeAgainPopup(this))
                .show();

    }

    private void refreshGoldNum() {
        if (userGoldNum != null) {
            userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        }
    }


    private void showGiftGifPopup(int num, int gold) {
        try {
            // A popup still on screen is dismissed first, so at most one gift animation is shown
            // at a time.
            if (popup != null && popup.isShow()) {
                popup.dismiss();
                popup = null;
            }
            popup = new XPopup.Builder(this)
                    .asCustom(new GiftGifPopup(this, num, gold, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            popup = null;
                        }
                    }));
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showRolesPopup(View bindView) {
        new XPopup.Builder(this)
                .atView(bindView)
                .popupPosition(PopupPosition.Top)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .asCustom(new RolesPopup(this))
                .show();

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        // finish runs only in the animation end callback, so the panel slides out before the
        // activity closes, and again without a window transition.
        new AnimationUtils2(this).playExitAnimation(interactListCL, new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to killMyself and not passed to super, so the panel closes through the
        // exit animation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                killMyself();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onGiftListLoaded(List<GiftBean> list) {
        // An empty or null list closes the screen just like a failed parse in initData.
        if (list != null && list.size() > 0 && adapter != null) {
            if (list.size() >= 3) {
                // Swaps the second and third entries in place, which changes the caller's list:
                // [A, B, C, D] becomes [A, C, B, D]. Lists with fewer than three entries keep
                // their order.
                Collections.swap(list, 1, 2);
            }
            adapter.setData2(list);
            interactListCL.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("未获得礼物数据");
            killMyself();
        }
    }


    @Override
    public void onGiveGiftResult(GiveGiftBean bean, GiftBean oriData, int pos) {
        // A result for position 0 is a like. It marks the like as done, switches the adapter to
        // free mode and redraws only the first cell.
        if (pos == 0) {

            agreed = 1;
            if (adapter != null) {
                adapter.setFreeMode(true);
                adapter.notifyItemChanged(0);
            }
            ToastUtils.show("点赞成功");

            if (bean != null) {
                if (oriData != null) {
                    // Copies id, charm and logo from the clicked item onto the result before it is
                    // posted, so listeners get these values even when the result lacks them.
                    bean.setId(oriData.getId());
                    bean.setCharm(oriData.getCharm());
                    bean.setLogo(oriData.getLogo());
                }
                bean.setAgree(true);
                EventBus.getDefault().post(bean, "home_in_give_prop_su");
            }
        } else {
            if (bean != null) {
                bean.setAgree(false);
                if (oriData != null) {
                    bean.setCharm(oriData.getCharm());
                    bean.setId(oriData.getId());
                    bean.setLogo(oriData.getLogo());

                    try {
                        // The price is rounded before it is deducted. For example, "9.6" consumes
                        // 10 gold and "0.4" rounds to 0, so nothing is consumed.
                        if (Math.round(Double.parseDouble(oriData.getPrice())) > 0) {
                            UserPrefs.getInstance().consumeGold((int) Math.round(Double.parseDouble(oriData.getPrice())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A type 0 result with a positive price and multiple pays a reward: price "5"
                    // with multiple 3 adds 15 gold and shows the popup with 3 and 5.
                    if (bean.getType() == 0) {
                        double gold = Double.parseDouble(bean.getPrice());
                        if (gold > 0 && bean.getMultiple() > 0) {
                            UserPrefs.getInstance().addGold((int) (bean.getMultiple() * gold));
                            showGiftGifPopup(bean.getMultiple(), (int) gold);
                        }
                    }
                }
                // Refreshes after both the deduction and any reward, so the label shows the net
                // balance.
                refreshGoldNum();
                EventBus.getDefault().post(bean, "home_in_give_prop_su");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Re-reads the balance, which may have changed on the recharge screen.
            refreshGoldNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
