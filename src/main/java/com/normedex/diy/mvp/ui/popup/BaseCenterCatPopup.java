/*
 * Centered one-button popup with a title string and an image button, whose click calls the
 * optional OnConfirmListener and then closes the popup. The constructor takes the title, an icon
 * drawable id and the listener, and onCreate binds them to the views of popup_base_cat_view.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class BaseCenterCatPopup extends CenterPopupView {

    private TextView titleView;
    private ImageView confirmButton;
    private int iconRes;
    private String title;
    private OnConfirmListener listener;

    public BaseCenterCatPopup(@NonNull Context context, String title, int iconRes, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_cat_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        confirmButton = findViewById(R.id.popup_sure_bt);

        titleView.setText(title);
        // -1 means keep the image set in the layout; any other value, including 0, is passed to
        // setImageResource.
        if (-1 != iconRes) {
            confirmButton.setImageResource(iconRes);
        }

        // The listener is optional, and dismiss() runs after it whether or not it is set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

}
