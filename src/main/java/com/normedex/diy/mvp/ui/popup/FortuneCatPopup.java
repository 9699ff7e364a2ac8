/*
 * Shows a centered collect popup that counts down to a FortuneCatBean's end time; collecting
 * unlocks when the countdown ends. onCreate scales the card on narrow screens and picks the ad or
 * VIP variant from AdManager and UserPrefs. It then disables the collect buttons and starts a
 * one-second CountDownTimer. onTick writes the remaining time, and onFinish shows the full count
 * and enables the buttons. Each collect button reports to an EnergyListener and then dismisses,
 * and onDismiss cancels the timer so it stops touching views once the popup closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.entity.FortuneCatBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;

import com.normedex.diy.mvp.ui.listener.EnergyListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 招财猫弹窗
 */
public class FortuneCatPopup extends CenterPopupView {
    private RelativeLayout rootLayout, adLayout;
    private TextView timeText, secondText, minuteText, hourText, numText;
    private ImageView vipIcon, collectButton, doubleButton, toVipButton, moreButton;
    private LinearLayout collectFullLayout, timeLayout;
    private ImageView vipGetButton;
    /**
     * popupWidth is 80% of the screen width and minWidthPx is 300dp converted by DensityUtils.
     * Both are set once in onCreate.
     */
    private int popupWidth = 0, minWidthPx = 0;
    private EnergyListener callback;
    private FortuneCatBean bean;
    /**
     * Held only so onDismiss can cancel it. It is null when no bean was given and after dismissal.
     */
    private CountDownTimer countDownTimer;
    /**
     * Scratch values rewritten on every tick; they carry nothing from one tick to the next.
     */
    private int hours, minutes, seconds;
    private String hourString, minuteString, secondString;

    public FortuneCatPopup(@NonNull Context context, FortuneCatBean bean, EnergyListener callback) {
        super(context);
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_fortune_cat_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rootLayout = findViewById(R.id.popup_f_cat_rl);
        vipIcon = findViewById(R.id.popup_f_cat_vip);
        numText = findViewById(R.id.popup_f_cat_num);
        timeText = findViewById(R.id.popup_f_cat_time);
        timeLayout = findViewById(R.id.popup_time_layout);
        collectFullLayout = findViewById(R.id.popup_f_cat_collect_full);
        hourText = findViewById(R.id.popup_f_cat_h_time);
        minuteText = findViewById(R.id.popup_f_cat_m_time);
        secondText = findViewById(R.id.popup_f_cat_s_time);
        adLayout = findViewById(R.id.popup_ad_layout);
        collectButton = findViewById(R.id.popup_get_btn);
        doubleButton = findViewById(R.id.popup_double_btn);
        toVipButton = findViewById(R.id.popup_to_vip_btn);
        moreButton = findViewById(R.id.popup_more_btn);
        vipGetButton = findViewById(R.id.popup_vip_get);

        popupWidth = (int)(DensityUtils.getScreenWidth(getContext()) * 0.8);
        minWidthPx = DensityUtils.dip2px(getContext(), 300);
        // The card is resized only when 80% of the screen is narrower than 300dp. For example, a
        // popupWidth of 864 px against a minWidthPx of 900 px sets the root width to 864 and
        // derives the height from that width by a fixed ratio.
        if (popupWidth < minWidthPx){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            params.width = (int)(DensityUtils.getScreenWidth(getContext()) * 0.8);
            params.height = (int)(DensityUtils.getScreenWidth(getContext()) * 0.8/0.9708588719367981);
            rootLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams numParams = (RelativeLayout.LayoutParams) numText.getLayoutParams();
            numParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            numParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // The count text's top margin shrinks by the same factor, 864/900 = 0.96, so a 180dp
            // margin worth 540 px becomes 518 px. The *1.0f forces float division; integer
            // division would give 0.
            numParams.topMargin = (int)(DensityUtils.dip2px(getContext(), 180) * (popupWidth/(minWidthPx*1.0f)));
            numText.setLayoutParams(numParams);
        }

        // With reward video on, the double button shows and the VIP button is hidden. Without it,
        // the double button is INVISIBLE rather than GONE, so it keeps its space, and the more
        // button starts selected.
        if (AdManager.getInstance().isRewardVideoEnabled()) {
            vipIcon.setImageResource(R.drawable.popup_f_cat_ad_vip);
            doubleButton.setVisibility(View.VISIBLE);
            toVipButton.setVisibility(View.GONE);
            moreButton.setSelected(false);
        }else {
            vipIcon.setImageResource(R.drawable.popup_f_cat_vip);
            doubleButton.setVisibility(View.INVISIBLE);
            toVipButton.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        }

        // VIP users see only their own collect button; everyone else sees the ad row.
        if (UserPrefs.getInstance().isVip()) {
            adLayout.setVisibility(View.GONE);
            vipGetButton.setVisibility(View.VISIBLE);
        }else {
            adLayout.setVisibility(View.VISIBLE);
            vipGetButton.setVisibility(View.GONE);
        }

        // All collect buttons start disabled and unselected. Only the timer's onFinish enables
        // them, so nothing can be collected before the end time.
        collectButton.setEnabled(false);
        doubleButton.setEnabled(false);
        vipGetButton.setEnabled(false);

        collectButton.setSelected(false);
        doubleButton.setSelected(false);
        vipGetButton.setSelected(false);

        if (bean != null){
            try {
                numText.setText("0/"+bean.getMaxCount());
                // getEndTime is treated as seconds and scaled to milliseconds before the current
                // time is subtracted. If the end time has already passed, the duration is zero or
                // negative, and CountDownTimer then calls onFinish at once on start.
                countDownTimer = new CountDownTimer(bean.getEndTime()*1000L - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        collectFullLayout.setVisibility(View.GONE);
                        timeText.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.VISIBLE);

                        // Hours are taken modulo one day, so only the part under 24 hours is
                        // shown. For example, 3,725,000 ms left gives 1 h, 2 min and 5 s.
                        hours = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));//时
                        minutes = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));//分钟
                        seconds = (int) ((millisUntilFinished % (1000 * 60)) / (1000));//秒
                        // Values below 10 get a leading zero to keep two digits, so 1, 2 and 5
                        // show as 01, 02 and 05.
                        hourString = hours >= 10 ? String.valueOf(hours) : "0" + String.valueOf(hours);
                        minuteString = minutes >= 10 ? String.valueOf(minutes) : "0" + String.valueOf(minutes);
                        secondString = seconds >= 10 ? String.valueOf(seconds) : "0" + String.valueOf(seconds);

                        hourText.setText(hourString);
                        minuteText.setText(minuteString);
                        secondText.setText(secondString);
                    }

                    @Override
                    public void onFinish() {
                        // Finishing shows the counter as full, for example "8/8" for a max count
                        // of 8, in place of the "0/8" set before the timer started.
                        numText.setText(bean.getMaxCount()+"/"+bean.getMaxCount());
                        collectFullLayout.setVisibility(View.VISIBLE);
                        timeText.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.GONE);
                        collectButton.setEnabled(true);
                        doubleButton.setEnabled(true);
                        vipGetButton.setEnabled(true);
                        moreButton.setEnabled(true);

                        collectButton.setSelected(true);
                        doubleButton.setSelected(true);
                        vipGetButton.setSelected(true);
                        moreButton.setSelected(true);
                    }
                }.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        vipIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The VIP icon and the VIP button both open VipActivity with the same title, and
                // both need an Activity context for the cast.
                VipActivity.startActivity((Activity) getContext(), "开通会员");
            }
        });

        toVipButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                VipActivity.startActivity((Activity) getContext(), "开通会员");
            }
        });

        // Each collect handler calls back only when a listener exists but always dismisses, which
        // in turn cancels the timer through onDismiss.
        vipGetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onVipCollect();
                }
                dismiss();
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onCollect();
                }
                dismiss();
            }
        });

        doubleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onDouble();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling and clearing the timer keeps onTick and onFinish from updating views after
        // dismissal. The null check covers a popup built without a bean.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
