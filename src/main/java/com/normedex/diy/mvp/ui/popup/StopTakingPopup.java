/*
 * Blocking centered notice that shows a caller-supplied message. It can be closed only through its
 * confirm button, which notifies the optional listener and then dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 功能：停止提示弹窗
 */
public class StopTakingPopup extends CenterPopupView {
    private TextView titleText;
    private ImageView sureButton;
    private String message;
    private OnConfirmListener listener = null;

    public StopTakingPopup(@NonNull Context context, String message, OnConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = findViewById(R.id.popup_title);
        sureButton = findViewById(R.id.popup_sure_bt);
        titleText.setText(message);
        // Back press and outside taps are turned off here, after the base onCreate has run, so the
        // user must acknowledge through the confirm button.
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the dismiss below happens regardless.
                if (listener != null)
                    listener.onConfirm();
                StopTakingPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_stop_taking_view;
    }
}
