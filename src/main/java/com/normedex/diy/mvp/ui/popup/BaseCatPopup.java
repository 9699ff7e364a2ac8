/*
 * Centered two-button confirmation built from four string resource ids given to the constructor.
 * onCreate binds the title, description and both buttons of popup_base_cat_lr_view and sets their
 * texts from those ids. It then wires the clicks: the left button reports onCancel and the right
 * button onConfirm to the optional PopupActionListener, and each then dismisses the popup.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.PopupActionListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BaseCatPopup extends CenterPopupView {

    private TextView titleView, describeView;
    private TextView leftButton, rightButton;
    private int titleRes, describeRes, leftTextRes, rightTextRes;
    private PopupActionListener listener;

    /**
     * Each int is handed to TextView.setText(int) in onCreate, so each must name a string
     * resource; no value skips a text, unlike the -1 icon check in the image-button popups.
     */
    public BaseCatPopup(@NonNull Context context, int titleRes, int describeRes, int leftTextRes, int rightTextRes, PopupActionListener listener) {
        super(context);
        this.titleRes = titleRes;
        this.describeRes = describeRes;
        this.leftTextRes = leftTextRes;
        this.rightTextRes = rightTextRes;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_cat_lr_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_content_title);
        describeView = findViewById(R.id.popup_content_describe);
        leftButton = findViewById(R.id.popup_left_bt);
        rightButton = findViewById(R.id.popup_right_bt);

        titleView.setText(titleRes);
        describeView.setText(describeRes);
        leftButton.setText(leftTextRes);
        rightButton.setText(rightTextRes);

        // Both buttons log a confirm, including the left one. The listener may be null, and dismiss()
        // runs after the callback either way.
        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    // This is the cancel path: the left button never calls onConfirm.
                    listener.onCancel();
                }
                dismiss();
            }
        });

        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

}
