/*
 * Shows a centered dialog with a title, a content text and two image buttons. The constructor only
 * stores its arguments. onCreate then finds the views, applies the texts and any custom icons, and
 * wires three click targets. Cancel and the close view just dismiss. Confirm calls the
 * OnConfirmListener, when one is set, and then dismisses.
 */
package com.normedex.diy.mvp.ui.examine.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ExReferralsPopup extends CenterPopupView {
    private int cancelIcon;
    private TextView contentView;
    private int confirmIcon;
    private OnConfirmListener listener;
    private ImageView cancelView;
    private ImageView confirmView;
    private TextView titleView;
    private String title;
    private String content;
    /**
     * No views exist yet, so the arguments are kept in fields until onCreate applies them.
     */
    public ExReferralsPopup(@NonNull Context context, String title, String content, int cancelIcon, int confirmIcon, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelIcon = cancelIcon;
        this.confirmIcon = confirmIcon;
        this.listener = listener;
    }
    @Override
    protected int getImplLayoutId() {
        // The layout must hold the five ids that onCreate looks up. Otherwise findViewById returns
        // null and the following calls throw a NullPointerException.
        return R.layout.popup_ex_r_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        contentView = findViewById(R.id.popup_content);
        cancelView = findViewById(R.id.popup_cancel_btn);
        confirmView = findViewById(R.id.popup_right_btn);
        titleView.setText(title);
        contentView.setText(content);
        // An icon value of 0 keeps the image the layout already defines. Any other value replaces
        // it.
        if (cancelIcon != 0) {
            cancelView.setImageResource(cancelIcon);
        }
        if (confirmIcon != 0) {
            confirmView.setImageResource(confirmIcon);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The close view gets no field, since it only dismisses without calling the listener.
        findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A null listener is allowed, and the popup still dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}
