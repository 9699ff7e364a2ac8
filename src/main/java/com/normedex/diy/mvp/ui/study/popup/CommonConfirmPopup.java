package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered popup with a message and a single confirm button. The constructor stores the texts, and
 * they are applied in onCreate() after the views are found.
 */
public class CommonConfirmPopup extends CenterPopupView {

    private OnConfirmListener callback;

    private TextView tvSure, tvContent;
    private String content;
    private String sureText;

    public CommonConfirmPopup(Context context, String content, String sureText, OnConfirmListener callback) {
        this(context);
        this.content = content;
        this.sureText = sureText;
        this.callback = callback;
    }

    public CommonConfirmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_content);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The listener runs before dismiss(). A null listener still lets the button reach dismiss().
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        tvContent.setText(content);
        tvSure.setText(sureText);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_common_confirm_layout;
    }
}
