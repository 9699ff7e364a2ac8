/*
 * Shows a centered discount popup whose number rolls from a start value to an end value. The
 * constructor only stores the two strings and the confirm listener. onCreate shows the start
 * value, disables dismissal by back press or outside touch, configures a 2000 ms digit-scrolling
 * animation, and then sets the end value so the roll plays. Only the left button reaches the
 * confirm listener; the right button just closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class VipDiscountPopup extends CenterPopupView {
    TextView rightButton;

    ImageView leftButton;

    LinearLayout llBg;

    RollingTextView rollingTextView;


    private Context popupContext;

    /**
     * 确定按钮点击事件回调
     */
    OnConfirmListener confirmListener;

    /**
     * 开始值
     */
    String startValue;

    /**
     * 结束值
     */
    String endValue;

    /**
     * startTime and endTime are stored as startValue and endValue and are used only as display
     * text, never parsed.
     */
    public VipDiscountPopup(@NonNull Context context, OnConfirmListener confirmListener, String startTime, String endTime) {
        super(context);
        this.popupContext = context;
        this.confirmListener = confirmListener;
        this.startValue = startTime;
        this.endValue = endTime;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        System.out.println("开始为：" + startValue + "结束为：" + endValue);

        llBg = findViewById(R.id.ll_bg);
        leftButton = findViewById(R.id.popup_left_bt);
        rightButton = findViewById(R.id.popup_right_bt);
        rollingTextView = findViewById(R.id.rollingTextView);

        rollingTextView.setText(startValue);

        PopupInfo globalState = popupInfo;
        // Both dismiss flags on this popup's PopupInfo are set false, so the user can close it
        // only through the two buttons.
        globalState.isDismissOnBackPressed = globalState.isDismissOnTouchOutside = Boolean.FALSE;
        rollingTextView.setAnimationDuration(2000L);// 动画时间
        rollingTextView.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
        // Digits roll through the order 0 to 9, and with the same-direction strategy every changed
        // character scrolls down.
        rollingTextView.addCharOrder("0123456789");
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());// 设置动画加速器
        rollingTextView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // startValue is set before the animation settings and endValue after them. Only the second
        // change runs with the 2000 ms duration, scroll-down strategy and interpolator in place.
        rollingTextView.setText(endValue);

        // 确定点击事件
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(popupContext).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        // 取消点击事件
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing plays the second sound and notifies no listener, unlike the left button.
                new SoundPoolUtil(popupContext).getSoundTwo();
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_discount;
    }


}
