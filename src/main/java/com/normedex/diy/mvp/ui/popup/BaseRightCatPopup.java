package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClickLogger;

import callback.ConfirmListener;

/**
 * Single image-button popup that holds its own Context reference and releases it in J().
 */
public class BaseRightCatPopup extends CenterPopupView {

    private Context context;
    private TextView titleView;
    private ImageView confirmButton;
    private int iconRes;
    private String title;
    private ConfirmListener listener;

    public BaseRightCatPopup(@NonNull Context context, String title, int iconRes, ConfirmListener listener) {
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
    protected void I() {
        super.I();
        titleView = (TextView)findViewById(R.id.popup_title);
        confirmButton = (ImageView)findViewById(R.id.popup_sure_bt);

        titleView.setText(title);
        // There is no -1 check here, unlike the centered variant. iconRes is always applied.
        confirmButton.setImageResource(iconRes);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging uses the stored context field, which J() sets to null, instead of
                // getContext().
                new ClickLogger(context).logConfirm();
                if (listener != null) {
                    listener.onConfirm();
                }
                s();
            }
        });
    }

    /**
     * super.J() runs first, then the stored Context is dropped so the popup no longer holds it.
     */
    @Override
    protected void J() {
        super.J();
        context = null;
    }

}
