/*
 * Centered dialog shown after a task completes, displaying the reward text and an optional
 * experience amount and offering ways to claim. onCreate picks one of three button setups from the
 * doubled flag, the AdManager task-double switch and the user's VIP status. It then wires each
 * button to the RewardCallback or to the VIP screen and dismisses. An express ad fills the ad
 * container when task ads are enabled, and back press or outside taps may close the dialog.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.AdCallback;

/**
 * 功能：任务完成后奖励弹窗
 */
public class TaskRewardPopup extends CenterPopupView {
    /**
     * Shown as 喵爪*text when non-empty; otherwise the layout's own text stays.
     */
    private String rewardText;
    /**
     * Asks for the get-or-double setup, which is honoured only when task doubling is enabled in
     * AdManager.
     */
    private boolean doubled = false;
    private RewardCallback listener;
    /**
     * Stays 0 with the four-argument constructor; only a positive value shows the experience row.
     */
    private int exp = 0;
    private TextView expNumText;
    private TextView doubleNotice;
    private LinearLayout expNumLayout;
    private ImageView rewardImage;
    private LinearLayout doubleLayout;
    private ImageView getButton;
    private ImageView doubleButton;
    private ImageView vipGetButton;
    private FrameLayout adLayout;

    public TaskRewardPopup(@NonNull Context context, String rewardText, boolean doubled, RewardCallback listener) {
        super(context);
        this.rewardText = rewardText;
        this.doubled = doubled;
        this.listener = listener;
    }

    public TaskRewardPopup(@NonNull Context context, String rewardText, boolean doubled, int exp, RewardCallback listener) {
        this(context, rewardText, doubled, listener);
        this.exp = exp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.isDismissOnBackPressed = Boolean.TRUE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        TextView money_number = (TextView) findViewById(R.id.tv_money_dialog_number);
        adLayout = (FrameLayout) findViewById(R.id.ad_popup_view);
        expNumLayout = (LinearLayout) findViewById(R.id.popup_exp_num_ll);
        expNumText = (TextView) findViewById(R.id.popup_exp_num);
        doubleNotice = (TextView) findViewById(R.id.popup_double_notice);
        rewardImage = (ImageView) findViewById(R.id.img_get);
        doubleLayout = (LinearLayout) findViewById(R.id.popup_task_double_layout);
        getButton = (ImageView) findViewById(R.id.popup_task_get_btn);
        doubleButton = (ImageView) findViewById(R.id.popup_task_double_btn);
        vipGetButton = (ImageView) findViewById(R.id.popup_task_vip_get);
        // Three setups are possible. When doubled is set and doubling is enabled, get and double
        // are shown. Otherwise a VIP sees only the reward image, which calls onGet, and a non-VIP
        // sees get plus a VIP button. For example, doubled true with doubling disabled, for a
        // non-VIP, falls to the third setup.
        if (doubled && AdManager.getInstance().isTaskDoubleEnabled()) {
            rewardImage.setVisibility(View.GONE);
            getButton.setVisibility(View.VISIBLE);
            doubleButton.setVisibility(View.VISIBLE);
            vipGetButton.setVisibility(View.GONE);
            doubleLayout.setVisibility(View.VISIBLE);
        } else {
            if (UserPrefs.getInstance().isVip()) {
                rewardImage.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
            } else {
                rewardImage.setVisibility(View.GONE);
                getButton.setVisibility(View.VISIBLE);
                doubleButton.setVisibility(View.GONE);
                vipGetButton.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils.isEmpty(rewardText)) {
            String number = rewardText;
            money_number.setText("喵爪*" + number);
        }

        // When exp is 0 or negative, both the experience row and the double notice are hidden.
        // When exp is positive, the row reads 经验*exp and the notice keeps its layout visibility.
        if (exp > 0) {
            expNumLayout.setVisibility(VISIBLE);
            expNumText.setText("经验*" + exp);
        } else {
            expNumLayout.setVisibility(GONE);
            doubleNotice.setVisibility(GONE);
        }

        rewardImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onGet();
                }
                TaskRewardPopup.this.dismiss();
            }
        });

        // Get and double report through the same onSelect, with false and true respectively, so
        // the caller decides how to grant the reward.
        getButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onSelect(false);
                }
                TaskRewardPopup.this.dismiss();
            }
        });

        doubleButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onSelect(true);
                }
                TaskRewardPopup.this.dismiss();
            }
        });

        // Opens VipActivity instead of calling the callback, so the listener hears nothing on this
        // path. The context must be an Activity for the cast to succeed.
        vipGetButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                VipActivity.startActivity((Activity) getContext(), "开通会员");
                TaskRewardPopup.this.dismiss();
            }
        });

        // Gated by the task-ad switch. The context must be a FragmentActivity, and closing the ad
        // hides its container.
        if (AdManager.getInstance().isTaskAdEnabled()) {
            AdManager.getInstance().loadExpressAd((FragmentActivity) getContext(), adLayout, "YOUR_AD_SLOT_ID", 300, 0, new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_task_reward;
    }

    /**
     * onGet answers the VIP reward image, while onSelect answers the get and double buttons with
     * whether doubling was chosen.
     */
    public interface RewardCallback {
        public void onGet();

        public void onSelect(boolean doubled);
    }
}
