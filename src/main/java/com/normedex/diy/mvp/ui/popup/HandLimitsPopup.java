package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;

/**
 * 提示弹窗
 */
public class HandLimitsPopup extends AttachPopupView {

    /**
     * Picks which of two message strings onCreate() shows; the one-argument constructor keeps
     * popup_hand_limits.
     */
    private boolean useAltText = false;

    public HandLimitsPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Sets the flag after this(context), so onCreate() reads the caller's choice rather than the default.
     */
    public HandLimitsPopup(@NonNull Context context, boolean useAltText) {
        this(context);
        this.useAltText = useAltText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView message = findViewById(R.id.popup_limits);
        message.setText(getContext().getString(useAltText ? R.string.popup_hand_limits_1 : R.string.popup_hand_limits));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hand_limits;
    }
}
