/*
 * Shows an account deletion confirmation whose delete button stays locked during a 30 second
 * countdown and then also needs a ticked consent box. onCreate() starts the countdown timer, which
 * redraws the button text each second and unlocks the button when it finishes. onDismiss() and
 * onDestroy() both cancel and clear that timer. Consent is kept only as the selected state of
 * checkBox, which two separate views toggle. A delete click with the box ticked dismisses first
 * and then calls the confirm listener.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ToastUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class DelAccountPopup extends CenterPopupView {

    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. The timer below ticks every 1000 ms.
     */
    private int countdownMillis = 30 * 1000;
    private OnConfirmListener confirmListener;
    private LinearLayout checkLayout;
    private TextView checkBox;
    private TextView deleteButton;

    public DelAccountPopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_del_account;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        deleteButton = findViewById(R.id.popup_del_account_btn);
        checkLayout = findViewById(R.id.popup_del_account_check);
        checkBox = findViewById(R.id.popup_del_account_check_box);
        // Both start unselected on every onCreate(), so a popup shown again is locked and unchecked.
        deleteButton.setSelected(false);
        checkBox.setSelected(false);
        try {
            // The timer is kept in a field so that dismiss and destroy can cancel it. A new timer
            // is started on every onCreate().
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    deleteButton.setSelected(false);
                    deleteButton.setEnabled(false);
                    // Remaining seconds use integer division, so 12,400 ms left shows "12s".
                    deleteButton.setText(getContext().getResources().getString(R.string.del_account_popup_btn) + " " + millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Sets both selected and enabled, matching onTick, which clears both.
                    deleteButton.setSelected(true);
                    deleteButton.setEnabled(true);
                    // Restores the normal text without the countdown suffix once the button becomes enabled.
                    deleteButton.setText(getContext().getResources().getString(R.string.del_account_popup_btn));
                    // The null check also covers this handler firing after onDismiss() or onDestroy has
                    // already cleared the timer.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = null;
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The row and the text view bound below flip the same checkBox selection, so
                // either one toggles consent.
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
        findViewById(R.id.popup_del_account_check_t).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });

        deleteButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();

                // Without the tick, the click only shows a toast and shakes the row. It does not
                // call dismiss() or the listener.
                if (!checkBox.isSelected()) {
                    ToastUtils.show("请同意以上风险提示");
                    shakeCheckLayout();
                    return;
                }
                // dismiss() is called before the listener runs.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        findViewById(R.id.popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();

                dismiss();
            }
        });
    }

    // 抖动勾选区域进行提醒
    private void shakeCheckLayout() {
        // When the context or the row is null, no animation runs and the toast alone gives
        // feedback.
        if (getContext() != null && checkLayout != null) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            checkLayout.startAnimation(shake);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check covers a timer that already finished or was cleared by onDestroy().
        // Cancelling stops any further onTick or onFinish calls.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onDestroy() {
        // Repeats the cleanup from onDismiss(), so whichever of the two runs second finds the
        // field null and only resets it.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

}
