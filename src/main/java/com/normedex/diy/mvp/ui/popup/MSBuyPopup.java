/*
 * Shows a centred popup with two choices. The button bound to popup_ms_ad_bt runs the confirm
 * callback, and popup_ms_vip_bt runs the cancel callback. Each then closes the popup's dialog.
 * Both callbacks are optional and null-checked.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.StrokeTextView;

@SuppressLint("ViewConstructor")
public class MSBuyPopup extends CenterPopupView {

    private StrokeTextView popupMsOBBt;
    private ImageView popupMsVipBt;
    private ImageView popupMsAdBt;
    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    public MSBuyPopup(Context context, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        this.onCancelListener = onCancelListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The StrokeTextView field is bound to popup_ms_ad_bt, which leads to confirm.
        popupMsOBBt = findViewById(R.id.popup_ms_ad_bt);
        popupMsVipBt = findViewById(R.id.popup_ms_vip_bt);

        popupMsOBBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onConfirmListener != null) onConfirmListener.onConfirm();
                // The callback runs before the dialog is dismissed, so it runs while the popup is
                // still showing.
                dialog.dismiss();

            }
        });
        popupMsVipBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // popup_ms_vip_bt reports through the cancel callback, not a separate one.
                if (onCancelListener != null) onCancelListener.onCancel();
                dialog.dismiss();
            }
        });


    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ms_buy;
    }

}
