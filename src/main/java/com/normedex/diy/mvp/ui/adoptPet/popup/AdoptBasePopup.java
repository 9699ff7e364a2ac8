/*
 * Shows a message dialog with either one centre button or a left and right pair. The constructor
 * stores the texts and callback; onCreate sets the texts and picks the button mode by whether the
 * right-button text is empty. Each button plays a sound, notifies the callback if there is one,
 * and dismisses the popup.
 */
package com.normedex.diy.mvp.ui.adoptPet.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.PopupCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class AdoptBasePopup extends BasePopupView {
    private String contentText;
    /**
     * Used for both the centre and the left button, since only one of them is visible at a time.
     */
    private String buttonText;
    /**
     * An empty or null value selects single-button mode with the centre button.
     */
    private String rightButtonText;
    private PopupCallback callback;
    private TextView contentView;
    private TextView centerButton;
    private LinearLayout doubleButtonLayout;
    private TextView leftButton;
    private TextView rightButton;

    public AdoptBasePopup(@NonNull Context context, String content, String btn, String rightBtn, PopupCallback callback) {
        super(context);
        contentText = content;
        buttonText = btn;
        rightButtonText = rightBtn;
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.popup_content);
        centerButton = findViewById(R.id.popup_center_btn);
        doubleButtonLayout = findViewById(R.id.popup_to_double_ll);
        leftButton = findViewById(R.id.popup_left_btn);
        rightButton = findViewById(R.id.popup_right_btn);

        contentView.setText(contentText);
        centerButton.setText(buttonText);
        // The left button gets the same text as the centre one, so whichever mode is chosen, the
        // confirm button reads the same.
        leftButton.setText(buttonText);

        // Only one mode is visible: the two-button row and the centre button are toggled opposite
        // to each other.
        if (StringUtils.isEmpty(rightButtonText)) {
            doubleButtonLayout.setVisibility(GONE);
            centerButton.setVisibility(VISIBLE);
        } else {
            doubleButtonLayout.setVisibility(VISIBLE);
            centerButton.setVisibility(GONE);
            rightButton.setText(rightButtonText);
        }

        // The centre and left buttons both log the click and call onConfirm. The right button
        // calls onCancel. The callback may be null, and the argument passed is always null.
        centerButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A new sound helper is created on every click, and the sound plays before the
                // callback runs, which in turn runs before the dismiss.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onConfirm(null);
                }
                dismiss();
            }
        });

        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onConfirm(null);
                }
                dismiss();
            }
        });

        // Reachable only in two-button mode, since its row is hidden otherwise.
        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null) {
                    callback.onCancel(null);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_adopt_pet_base_view;
    }
}
