package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import listener.ViewClickListener;
import callback.CancelListener;
import callback.ConfirmListener;

/**
 * Popup for the cancellation result. In revoked mode the confirm button leaves the popup open, and
 * dismissal reports back through CancelListener.
 */
public class CancelAccountSUPopup extends CenterPopupView {
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private boolean revoked = false;

    public CancelAccountSUPopup(@NonNull Context context, ConfirmListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    public CancelAccountSUPopup(@NonNull Context context, boolean revoked, ConfirmListener confirmListener, CancelListener cancelListener) {
        // This path leaves revoked false and cancelListener null, so onDismiss never calls back.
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
                // In revoked mode s() is skipped here; only the confirm callback runs.
                if (!revoked) {
                    s();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // onCancel fires on every dismissal in revoked mode, whatever triggered it.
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
