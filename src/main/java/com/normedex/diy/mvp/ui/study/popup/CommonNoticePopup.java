/*
 * Centered two-button dialog built on XPopup's CenterPopupView. The constructor stores the
 * message, the labels and the callback, and onCreate() finds the views, wires both buttons and
 * then applies the stored text.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * Centered popup with a message and two buttons. Each button calls its NoticeCallback method, if a
 * callback is set, and then dismiss().
 */
public class CommonNoticePopup extends CenterPopupView {

    /**
     * Package-private, so code in this package can also replace it after construction.
     */
    NoticeCallback callback;

    private String content;
    private String leftText;
    private String rightText;

    private TextView contentView;
    private TextView rightView;
    private TextView leftView;

    /**
     * These values are only read in onCreate(), so they must be passed here rather than set afterwards.
     */
    public CommonNoticePopup(Context context, String content, String leftText, String rightText, NoticeCallback callback) {
        this(context);
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.callback = callback;
    }

    public CommonNoticePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_content);
        leftView = findViewById(R.id.tv_left);
        rightView = findViewById(R.id.tv_right);

        // The left button is made visible in code whatever its layout visibility, so both choices
        // are offered.
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onLeft();
                }
                dismiss();
            }
        });

        rightView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onRight();
                }
                dismiss();
            }
        });
        // A null string passed to the constructor shows as empty text.
        contentView.setText(content);
        leftView.setText(leftText);
        rightView.setText(rightText);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_common_notice_layout;
    }

    /**
     * Neither method takes arguments, so callers tell the outcomes apart only by which method
     * fires.
     */
    public interface NoticeCallback {
        void onLeft();
        void onRight();
    }
}
