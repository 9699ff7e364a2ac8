/*
 * Centered popup with a title and two image buttons that reports the choice to an optional
 * PopupCallback and closes afterwards. The title comes either as a plain String or as a Spanned,
 * depending on which constructor is used, and onCreate prefers the String and falls back to the
 * Spanned. The left button maps to onCancel and the right to onConfirm, both called with null as
 * their argument.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.PopupCallback;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BaseCenterCatTwoPopup extends CenterPopupView {

    private TextView titleView;
    private ImageView leftButton, rightButton;
    private int leftIconRes, rightIconRes;
    private String title;
    private Spanned spannedTitle;
    private PopupCallback listener;

    public BaseCenterCatTwoPopup(@NonNull Context context, String title, int leftIconRes, int rightIconRes, PopupCallback listener) {
        super(context);
        this.title = title;
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_cat_two_view;
    }

    /**
     * Sets title to an empty string so that onCreate skips it and shows spannedTitle instead.
     */
    public BaseCenterCatTwoPopup(@NonNull Context context, Spanned spannedTitle, int leftIconRes, int rightIconRes, PopupCallback listener) {
        super(context);
        this.title = "";
        this.spannedTitle = spannedTitle;
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        leftButton = findViewById(R.id.popup_left_btn);
        rightButton = findViewById(R.id.popup_right_btn);

        // A non-empty title wins; otherwise spannedTitle is used only if it is non-empty, and if
        // neither is, setText is not called and the layout's own title text stays.
        if(!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else if(!StringUtils.isEmpty(spannedTitle)) {
            titleView.setText(spannedTitle);
        }
        // -1 keeps the layout's drawable for that button; the two icons are checked separately, so
        // one can be replaced while the other is kept.
        if (-1 != leftIconRes) {
            leftButton.setImageResource(leftIconRes);
        }
        if (-1 != rightIconRes) {
            rightButton.setImageResource(rightIconRes);
        }

        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onCancel(null);
                }
                dismiss();
            }
        });

        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onConfirm(null);
                }
                dismiss();
            }
        });
    }

}
