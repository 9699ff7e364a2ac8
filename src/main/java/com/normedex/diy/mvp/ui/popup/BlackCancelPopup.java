package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 取消拉黑框
 */
public class BlackCancelPopup extends CenterPopupView {

    private Context context;
    OnConfirmListener confirmListener;

    public BlackCancelPopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_cancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Confirm logs the click, runs the listener if one is set, then calls dismiss(). There is no
        // cancel listener, so the left button only logs and calls dismiss().
        findViewById(R.id.popup_right_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        findViewById(R.id.popup_left_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();

                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // context is cleared after super.onDismiss(). The click handlers read it, so they must not fire
        // after this point.
        super.onDismiss();
        context = null;
    }
}
