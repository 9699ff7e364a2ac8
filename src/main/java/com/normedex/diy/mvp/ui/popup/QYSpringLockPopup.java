/*
 * Centered purchase popup with a float price on its buy button and a choice between wxView
 * (payType 1) and zfbView (payType 2), where wxView is selected at start. Tapping an option plays
 * a sound and swaps which view is selected. Tapping buy plays a sound, reports payType to the
 * PayListener and then dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.PayListener;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

public class QYSpringLockPopup extends CenterPopupView {
    private TextView zfbView, wxView, buyView;
    private float price;
    private PayListener listener;
    /**
     * 1 while wxView is selected, 2 while zfbView is selected.
     */
    private int payType = 1;

    public QYSpringLockPopup(@NonNull Context context, float price, PayListener payListener) {
        super(context);
        this.price = price;
        this.listener = payListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qy_spring_op;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        buyView = findViewById(R.id.popup_qy_spring_buy);
        zfbView = findViewById(R.id.popup_qy_spring_zfb);
        wxView = findViewById(R.id.popup_qy_spring_wx);
        // The initial selection is set explicitly so the views match payType = 1.
        zfbView.setSelected(false);
        wxView.setSelected(true);
        payType = 1;
        // price + "" uses the float's string form, so 9.9f becomes "9.9" and 10f becomes "10.0"
        // before it goes into the resource.
        buyView.setText(getContext().getResources().getString(R.string.popup_qy_spring_price, price + ""));
        buyView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onPayTypeSelected(payType);
                }
                // Dismisses even when no listener was given.
                dismiss();
            }
        });
        zfbView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                wxView.setSelected(false);
                zfbView.setSelected(true);
                payType = 2;
            }
        });
        wxView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                wxView.setSelected(true);
                zfbView.setSelected(false);
                payType = 1;
            }
        });
    }
}
