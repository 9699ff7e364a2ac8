/*
 * Shows a centred popup whose only wired action, the open button, runs the given OnConfirmListener
 * and then dismisses the popup.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class NotificationPopup extends CenterPopupView {

    private OnConfirmListener listener;

    public NotificationPopup(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then just closes the popup, and dismiss
                // runs after the listener in either case.
                if (listener != null) {
                    listener.onConfirm();
                }
                NotificationPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_notification_layout;
    }
}
