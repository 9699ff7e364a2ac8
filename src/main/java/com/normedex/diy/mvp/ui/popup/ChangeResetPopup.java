package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * Bottom sheet with three choices: back to last, reset, or cancel.
 */
public class ChangeResetPopup extends BottomPopupView {

    private Context context;
    OnBackLastListener backLastListener;
    OnResetListener resetListener;
    private TextView backLastButton;
    private TextView resetButton;
    private TextView cancelButton;

    public ChangeResetPopup(@NonNull Context context, OnBackLastListener backLastListener, OnResetListener resetListener) {
        super(context);
        this.context = context;
        this.backLastListener = backLastListener;
        this.resetListener = resetListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        backLastButton = findViewById(R.id.tv_back_last);
        resetButton = findViewById(R.id.tv_reset);
        cancelButton = findViewById(R.id.tv_cancel);

        backLastButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Both listeners are called without a null check, so each must be non-null when
                // its button is tapped. The callback runs before dismiss().
                backLastListener.onBackLast();
                dismiss();
            }
        });
        resetButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Same rule as back-to-last: resetListener must be non-null, and it runs before
                // dismiss().
                resetListener.onReset();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Cancel calls no listener; it only runs dismiss().
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_change_reset;
    }

    public interface OnBackLastListener {
        void onBackLast();
    }

    public interface OnResetListener {
        void onReset();
    }
}
