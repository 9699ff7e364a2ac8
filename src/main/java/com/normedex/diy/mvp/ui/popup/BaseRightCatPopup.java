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

/**
 * Single image-button popup that holds its own Context reference and releases it in onDismiss().
 */
public class BaseRightCatPopup extends CenterPopupView {

    private Context context;
    private TextView titleView;
    private ImageView confirmButton;
    private int iconRes;
    private String title;
    private OnConfirmListener listener;

    public BaseRightCatPopup(@NonNull Context context, String title, int iconRes, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_right_cat_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        confirmButton = findViewById(R.id.popup_sure_bt);

        titleView.setText(title);
        // There is no -1 check here, unlike the centered variant. iconRes is always applied.
        confirmButton.setImageResource(iconRes);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging uses the stored context field, which onDismiss() sets to null, instead of
                // getContext().
                new SoundPoolUtil(context).getSoundOne();
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * super.onDismiss() runs first, then the stored Context is dropped so the popup no longer holds it.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        context = null;
    }

}
