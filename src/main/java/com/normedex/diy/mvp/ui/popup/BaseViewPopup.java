/*
 * Shows a centered confirm/cancel dialog with HTML content and two text buttons, optionally
 * driving the left button with a countdown. The constructors store the strings, listeners and the
 * isTime flag. onCreate binds them to the views of popup_base_view and registers the clicks. The
 * right button plays a sound, calls onConfirm and dismisses. The left button does the same with
 * its own sound and onCancel. Back press does not close the dialog.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.SoundPoolUtil;

/**
 * Dialog 全局
 */
@SuppressLint("ViewConstructor")
public class BaseViewPopup extends CenterPopupView {

    String content;
    String left;
    String right;
    TextView mContent, btLeft, btRight;

    private Context context;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    /**
     * Only the constructor taking isTime can set this; the other constructor leaves it false.
     */
    private boolean isTime = false;

    public BaseViewPopup(@NonNull Context context, String content, String left, String right,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.left = left;
        this.right = right;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public BaseViewPopup(@NonNull Context context, boolean isTime, String content, String left, String right,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.left = left;
        this.right = right;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isTime = isTime;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.popup_content);
        btLeft = findViewById(R.id.popup_left_bt);
        btRight = findViewById(R.id.popup_right_bt);
        // A failure while parsing content as HTML is printed and skipped, so the buttons are still
        // labelled and wired.
        try{
            mContent.setText(Html.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        btRight.setText(right);
        // With isTime set, the left button's text comes from CountDownTimerUtils, which is started
        // on it with its own label and timing arguments, instead of from left. The left button
        // stays clickable and still triggers cancel.
        if (isTime)
            new CountDownTimerUtils(btLeft, "确定", "s", 5000, 1000).start();
        else
            btLeft.setText(left);
        // Back press no longer dismisses this dialog, so it stays open until a handler below calls
        // dismiss.
        popupInfo.isDismissOnBackPressed = false;

        btRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new SoundPoolUtil before notifying. The confirm side plays
                // getSoundOne and the cancel side plays getSoundTwo. The listener runs before
                // dismiss, while the popup is still showing.
                new SoundPoolUtil(context).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        btLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundTwo();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_view;
    }
}
