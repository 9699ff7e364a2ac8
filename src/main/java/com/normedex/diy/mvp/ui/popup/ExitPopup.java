/*
 * Center dialog asking to confirm exit: confirm calls the OnConfirmListener and then dismisses,
 * while cancel only dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;

public class ExitPopup extends CenterPopupView {

    private Activity activity;
    OnConfirmListener confirmListener;

    public ExitPopup(Activity context, OnConfirmListener confirmListener) {
        super(context);
        activity = context;
        this.confirmListener = confirmListener;
    }

    private ViewGroup exitContainer;

    @Override
    protected void onCreate() {
        super.onCreate();
        exitContainer = findViewById(R.id.exit_container);

        // The listener runs before dismiss, so the caller acts while the dialog is still up.
        findViewById(R.id.exit_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Dismisses even when no listener was given.
                dismiss();
            }
        });

        findViewById(R.id.exit_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_exit_view;
    }
}
