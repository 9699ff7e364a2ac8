package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 移至黑名单弹窗
 */
public class BlackMovePopup extends CenterPopupView {

    private Context context;
    private TextView cancelText;
    private OnConfirmListener confirmListener;

    public BlackMovePopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_move;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelText = findViewById(R.id.popup_cancel);
        // setFlags overwrites all paint flags, so anti-aliasing is restored on the next line.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);

        // Confirm logs the click, runs confirmListener if one is set, then calls dismiss(). Cancel only
        // logs and calls dismiss(), with no callback.
        findViewById(R.id.popup_black_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();

                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // context is cleared after super.onDismiss(). Both click handlers use it for logging, so they must
        // not run after this.
        context = null;
    }
}
