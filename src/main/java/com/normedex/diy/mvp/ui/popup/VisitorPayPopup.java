package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClickLogger;

import click.ViewClickListener;
import listener.CancelListener;
import listener.ConfirmListener;

public class VisitorPayPopup extends CenterPopupView {

    /**
     * 确定按钮被点击
     */
    private ConfirmListener confirmListener;

    /**
     * 取消按钮被点击
     */
    private CancelListener cancelListener;


    /**
     * Either listener may be null; each handler checks before calling it.
     */
    public VisitorPayPopup(@NonNull Context context, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void I() {
        super.I();

        // Unlike the right button, this handler does not call s() after notifying confirmListener.
        findViewById(R.id.popup_left_bt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // getContext() is used because this popup keeps no context field of its own.
                new ClickLogger(getContext()).clickConfirm();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // 取消点击事件
        findViewById(R.id.popup_right_bt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new ClickLogger(getContext()).clickConfirm();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                s();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_visitor_pay_view;
    }
}
