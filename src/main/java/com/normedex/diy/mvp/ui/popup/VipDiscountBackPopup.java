/*
 * Shows a centered VIP offer popup that lists member privileges and counts down to the end of a
 * discount. onCreate binds the views, fills the list adapter with fixed labels, fixes the card and
 * list sizes in dp, and wires both buttons. It then reads the stored discount end time from
 * preferences and either hides the timer text, shows a fixed label, or starts a CountDownTimer.
 * The timer is the only state shared between onCreate and onDestroy, which cancels it when the
 * popup is torn down.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.VipDisBackAdapter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class VipDiscountBackPopup extends CenterPopupView {
    ImageView imageClose;

    ImageView imageOpenVip;

    TextView tvTime;

    RecyclerView privilegeList;

    VipDisBackAdapter adapter;

    /**
     * Created in onCreate only when the discount end is still ahead; cancelled and cleared in
     * onDestroy so it stops writing to tvTime.
     */
    private CountDownTimer countDownTimer;

    LinearLayout llBackBg;


    /**
     * 上下文
     */
    private Context popupContext;

    /**
     * 确定按钮点击事件回调
     */
    OnConfirmListener confirmListener;
    /**
     * 关闭按钮点击事件回调
     */
    OnCancelListener cancelListener;


    public VipDiscountBackPopup(@NonNull Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.popupContext = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        privilegeList = findViewById(R.id.vip_privilege_list);
        imageClose = findViewById(R.id.image_close);
        imageOpenVip = findViewById(R.id.image_open_vip);
        llBackBg = findViewById(R.id.ll_back_bg);
        tvTime = findViewById(R.id.tv_time);


        adapter = new VipDisBackAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(popupContext);
        privilegeList.setLayoutManager(layoutManager);

        // The eleven labels are fixed in code and handed to the adapter in this order before the
        // adapter is attached to the list.
        List<String> list = new ArrayList<>();
        list.add("消灭广告");
        list.add("会员标识");
        list.add("免费补签");
        list.add("专享模板");
        list.add("专享贴纸");
        list.add("专享背景");
        list.add("专享画笔");
        list.add("专享字体");
        list.add("空间背景");
        list.add("双倍喵爪");
        list.add("专享头像框");

        adapter.setData2(list);

        privilegeList.setAdapter(adapter);


        // Forces the card background to 300 x 427 dp whatever the layout file says; the list is
        // then placed inside it with a 144 dp top and 30 dp bottom margin.
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(DensityUtils.dp2px(300),DensityUtils.dp2px(427));
        llBackBg.setLayoutParams(paramsTv);


        LinearLayout.LayoutParams paramsRv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        paramsRv.topMargin = DensityUtils.dp2px(144);
        paramsRv.bottomMargin = DensityUtils.dp2px(30);
        privilegeList.setLayoutParams(paramsRv);


        // Both buttons play a sound, notify their optional listener and then dismiss; a null
        // listener just skips the callback.
        imageOpenVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(popupContext).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(popupContext).getSoundTwo();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });

        // 优惠结束时间（秒），0 表示没有优惠
        long time = SPUtils.getInstance(UserPrefs.getSpName()).getInt("home_vip_dis_data");
        // The timer setup comes after the click wiring because the expired branch returns from
        // onCreate early, which would otherwise leave the buttons without handlers.
        if (time != 0) {
            long nowTime = TimeUtils.getCurrentSeconds();
            // An end time already in the past shows the fixed label and starts no timer.
            if (time < nowTime){
                tvTime.setText("限时优惠");
                if (countDownTimer != null){
                    countDownTimer = null;
                }
                return;
            }
            if (countDownTimer == null) {
                // Remaining time is the end in seconds times 1000 minus the current wall clock in
                // ms, ticking every 1000 ms; an end 90 s ahead gives about 90000 ms.
                countDownTimer = new CountDownTimer(time*1000 - System.currentTimeMillis(), 1000) {

                    @Override
                    public void onFinish() {
                        if (countDownTimer != null){
                            countDownTimer = null;
                        }
                        tvTime.setText("限时优惠");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //millisUntilFinished 显示毫秒 DES：显示结束前各种情况的时间变化
                        int day = (int) (millisUntilFinished / 86400000L);

                        // Days are folded into the hour field rather than shown separately:
                        // 90061000 ms gives day 1, hour 1 + 24 = 25, minute 1, second 1, shown as
                        // 25: 01: 01.
                        int hour = (int) (millisUntilFinished % 86400000L / 3600000L) + day * 24;
                        int minute = (int) (millisUntilFinished % 3600000L / 60000L);
                        int second = (int) (millisUntilFinished % 60000L / 1000L);

                        String strHour, strMinute, strSecond;

                        // Each field is zero-padded only when below 10, so hours of 100 or more
                        // print with three digits.
                        if (hour >= 10) {
                            strHour = String.valueOf(hour);
                        } else {
                            strHour = "0" + hour;
                        }

                        if (minute >= 10) {
                            strMinute = String.valueOf(minute);
                        } else {
                            strMinute = "0" + minute;
                        }
                        if (second >= 10) {
                            strSecond =String.valueOf(second);
                        } else {
                            strSecond = "0" + second;
                        }

                        tvTime.setText(strHour + ": " + strMinute + ": " + strSecond);

                    }
                }.start();
            }

        }else {
            // A stored value of 0 means no discount, so the time text is hidden while INVISIBLE
            // still keeps its layout space.
            tvTime.setVisibility(INVISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls once the popup is destroyed; cancel does not
        // invoke onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_discount_back;
    }


}
