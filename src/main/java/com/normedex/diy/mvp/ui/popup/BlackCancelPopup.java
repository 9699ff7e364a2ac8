package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClickLogger;

import callback.ConfirmListener;

/**
 * 取消拉黑框
 */
public class BlackCancelPopup extends CenterPopupView {

    private Context context;
    ConfirmListener confirmListener;

    public BlackCancelPopup(@NonNull Context context, ConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_cancel;
    }

    @Override
    protected void I() {
        super.I();
        // Confirm logs the click, runs the listener if one is set, then calls s(). There is no
        // cancel listener, so the left button only logs and calls s().
        findViewById(R.id.popup_right_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickLogger(context).logConfirmClick();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                s();
            }
        });

        findViewById(R.id.popup_left_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickLogger(context).logCancelClick();

                s();
            }
        });
    }

    @Override
    protected void J() {
        // context is cleared after super.J(). The click handlers read it, so they must not fire
        // after this point.
        super.J();
        context = null;
    }
}
