/*
 * Shows a centered payment prompt with a confirm and a cancel button, each reporting to an
 * optional listener. Sounds are played through getContext() rather than a stored context. The
 * confirm button leaves the popup open after notifying its listener, while cancel notifies and
 * then dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class VisitorPayPopup extends CenterPopupView {

    /**
     * 确定按钮被点击
     */
    private OnConfirmListener confirmListener;

    /**
     * 取消按钮被点击
     */
    private OnCancelListener cancelListener;


    /**
     * Either listener may be null; each handler checks before calling it.
     */
    public VisitorPayPopup(@NonNull Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Unlike the right button, this handler does not call dismiss() after notifying confirmListener.
        findViewById(R.id.popup_left_bt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // 取消点击事件
        findViewById(R.id.popup_right_bt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Cancel plays the same first sound as confirm, not the second sound the other
                // popups use when closing.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_visitor_pay_view;
    }
}
