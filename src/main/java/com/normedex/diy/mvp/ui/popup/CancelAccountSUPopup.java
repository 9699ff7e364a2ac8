/*
 * Shows a centered popup with a single button whose behavior depends on the revoked flag chosen at
 * construction. The two-argument constructor gives plain mode. The four-argument constructor can
 * turn on revoked mode and the dismissal callback.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Popup for the cancellation result. In revoked mode the confirm button leaves the popup open, and
 * dismissal reports back through OnCancelListener.
 */
public class CancelAccountSUPopup extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    /**
     * Defaults to false. A popup built with the two-argument constructor therefore dismisses on
     * confirm and never calls a cancel listener, which stays null in that case.
     */
    private boolean revoked = false;

    public CancelAccountSUPopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    public CancelAccountSUPopup(@NonNull Context context, boolean revoked, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // Chains to the two-argument constructor for the context and confirm listener, then
        // overrides the defaults.
        this(context, confirmListener);
        this.revoked = revoked;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.popup_cancel_account_revocation).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // In revoked mode dismiss() is skipped here; only the confirm callback runs.
                if (!revoked) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The cancel callback needs both a non-null listener and revoked mode. It runs when the
        // library reports the popup dismissed, so in revoked mode it fires however the popup was
        // closed.
        if (cancelListener != null) {
            if (revoked) {
                cancelListener.onCancel();
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cancel_account_su;
    }
}
