package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClickLogger;

import callback.ConfirmListener;

/**
 * 移至黑名单弹窗
 */
public class BlackMovePopup extends CenterPopupView {

    private Context context;
    private TextView cancelText;
    private ConfirmListener confirmListener;

    public BlackMovePopup(@NonNull Context context, ConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_move;
    }

    @Override
    protected void I() {
        super.I();
        cancelText = (TextView) findViewById(R.id.popup_cancel);
        // setFlags overwrites all paint flags, so anti-aliasing is restored on the next line.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);

        // Confirm logs the click, runs confirmListener if one is set, then calls s(). Cancel only
        // logs and calls s(), with no callback.
        findViewById(R.id.popup_black_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickLogger(context).logConfirmClick();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                s();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickLogger(context).logCancelClick();

                s();
            }
        });
    }

    @Override
    protected void J() {
        super.J();
        // context is cleared after super.J(). Both click handlers use it for logging, so they must
        // not run after this.
        context = null;
    }
}
