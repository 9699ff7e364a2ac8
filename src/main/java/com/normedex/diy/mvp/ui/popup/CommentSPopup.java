package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClickLogger;

import popupcallback.CancelListener;
import popupcallback.ConfirmListener;
import viewclick.ViewClickListener;

/**
 * Consent popup. J() calls cancelListener only when no button has set confirmed, so each handler
 * decides whether a cancel is reported.
 */
public class CommentSPopup extends CenterPopupView {

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private boolean confirmed = false;
    private ImageView agreeNoView, agreeSendView, closeView;
    /**
     * When false, the agree buttons are hidden and only the close icon is shown.
     */
    private boolean showFullButtons = true;

    public CommentSPopup(@NonNull Context context, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public CommentSPopup(@NonNull Context context, boolean showFullButtons, ConfirmListener confirmListener, CancelListener cancelListener) {
        this(context, confirmListener, cancelListener);
        this.showFullButtons = showFullButtons;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment_specifications_view;
    }

    @Override
    protected void I() {
        super.I();
        // Reset on every I() so that a popup shown again does not carry over an earlier
        // confirmation.
        confirmed = false;
        // specPopupShown ends up true only in the close-icon-only mode.
        PopupState.specPopupShown = false;
        agreeNoView = findViewById(R.id.popup_agree_no);
        agreeSendView = findViewById(R.id.popup_agree_and_send);
        closeView = findViewById(R.id.popup_close_iv);
        if (!showFullButtons) {
            agreeNoView.setVisibility(GONE);
            agreeSendView.setVisibility(GONE);
            closeView.setVisibility(VISIBLE);
            PopupState.specPopupShown = true;
        }
        agreeSendView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickLogger logger = new ClickLogger(getContext());
                logger.logConfirm();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Set before s() so that J() does not also report a cancel after a confirm.
                confirmed = true;
                s();
            }
        });
        agreeNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLogger logger = new ClickLogger(getContext());
                logger.logCancel();
                // 显示完整按钮时拒绝会在关闭后触发取消回调
                confirmed = !showFullButtons;
                s();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLogger logger = new ClickLogger(getContext());
                logger.logCancel();
                // Closing counts as handled, so the close icon never triggers cancelListener.
                confirmed = true;
                s();
            }
        });
    }


    @Override
    protected void J() {
        super.J();
        // A null cancelListener is allowed; the check then skips the callback.
        if (!confirmed && cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
