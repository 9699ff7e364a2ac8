/*
 * Centered payment popup that shows an item name, plus a price on the pay button. Two mutually
 * exclusive option views set payType to 1 (wechatView) or 2 (alipayView). The pay button reports
 * the current payType to the PayListener but does not close the popup. Closing comes from a tap on
 * popup_pay_layout or from the caller, and onDismiss notifies the listener and then releases the
 * context.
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

public class PayPopup extends CenterPopupView {
    private Context context;
    private String name;
    private String price;
    private PayListener listener;
    private TextView nameView;
    private TextView wechatView;
    private TextView alipayView;
    private TextView payButton;
    /**
     * 1 while wechatView is selected, 2 while alipayView is selected; onCreate resets it to 1 to
     * match the view selected at start.
     */
    private int payType = 1;

    public PayPopup(@NonNull Context context, String name, String price, PayListener payListener) {
        super(context);
        this.context = context;
        this.name = name;
        this.price = price;
        this.listener = payListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pay_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameView = findViewById(R.id.popup_name);
        wechatView = findViewById(R.id.popup_pay_wechat);
        alipayView = findViewById(R.id.popup_pay_alipay);
        payButton = findViewById(R.id.popup_pay_btn);
        nameView.setText(name);
        // The price string is passed as the format argument of the button's string resource.
        payButton.setText(context.getResources().getString(R.string.popup_pay_num_btn, price));
        // Starts with wechatView selected so the views agree with payType = 1.
        wechatView.setSelected(true);
        alipayView.setSelected(false);
        payType = 1;
        wechatView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                wechatView.setSelected(true);
                alipayView.setSelected(false);
                payType = 1;
            }
        });
        alipayView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                wechatView.setSelected(false);
                alipayView.setSelected(true);
                payType = 2;
            }
        });
        findViewById(R.id.popup_pay_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after reporting; dismissing is left to the listener or an
                // outer tap.
                new SoundPoolUtil(context).getSoundOne();
                if (listener != null) {
                    listener.onPayTypeSelected(payType);
                }
            }
        });
        findViewById(R.id.popup_pay_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on popup_pay_layout closes the popup only when autoDismiss is enabled.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            listener.onDismiss();
        }
        // Cleared only after listener.onDismiss has run.
        context = null;
    }
}
