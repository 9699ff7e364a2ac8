/*
 * Shows a centered consent popup with agree, decline and close controls, and turns each outcome
 * into at most one listener call. Each button handler sets the confirmed flag before calling
 * dismiss(), and onDismiss() reads that flag to decide whether cancelListener fires. With
 * showFullButtons false, the agree and decline buttons are hidden, the close button is shown, and
 * PopupState.specPopupShown is set to true. Otherwise that shared flag is left false.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * Consent popup. onDismiss() calls cancelListener only when no button has set confirmed, so each handler
 * decides whether a cancel is reported.
 */
public class CommentSPopup extends CenterPopupView {

    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean confirmed = false;
    private ImageView agreeNoView, agreeSendView, closeView;
    private boolean showFullButtons = true;

    public CommentSPopup(@NonNull Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Delegates to the three-argument constructor, then overrides showFullButtons, which otherwise
     * stays true.
     */
    public CommentSPopup(@NonNull Context context, boolean showFullButtons, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this(context, confirmListener, cancelListener);
        this.showFullButtons = showFullButtons;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment_specifications_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Reset on every onCreate() so that a popup shown again does not carry over an earlier
        // confirmation.
        confirmed = false;
        PopupState.specPopupShown = false;
        agreeNoView = findViewById(R.id.popup_agree_no);
        agreeSendView = findViewById(R.id.popup_agree_and_send);
        closeView = findViewById(R.id.popup_close_iv);
        if (!showFullButtons) {
            agreeNoView.setVisibility(GONE);
            agreeSendView.setVisibility(GONE);
            closeView.setVisibility(VISIBLE);
            // This compact mode is the only path that sets the shared flag to true after it was
            // cleared above on every create.
            PopupState.specPopupShown = true;
        }
        agreeSendView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (confirmListener != null) {
                    // The confirm listener runs while the popup is still showing, before confirmed
                    // is set and dismiss() is called.
                    confirmListener.onConfirm();
                }
                // Set before dismiss() so that onDismiss() does not also report a cancel after a confirm.
                confirmed = true;
                dismiss();
            }
        });
        agreeNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                // 显示完整按钮时拒绝会在关闭后触发取消回调
                confirmed = !showFullButtons;
                // In compact mode this sets confirmed to true, so a decline there calls neither
                // listener.
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                // Closing counts as handled, so neither the confirm nor the cancel listener is
                // called.
                confirmed = true;
                dismiss();
            }
        });
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Any dismissal that did not pass through a handler that set confirmed reports a cancel
        // here.
        if (!confirmed && cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
