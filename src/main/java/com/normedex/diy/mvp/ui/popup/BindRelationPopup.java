/*
 * Shows a centred confirm/cancel dialog over a background that is as wide as the screen and keeps
 * a fixed aspect ratio. A caller can override the background, title and button labels. The
 * constructors only store values. onCreate sizes the background, buttons and title, then applies
 * each non-null override on top of the layout's defaults, then wires the two buttons to their
 * listeners. confirmListener and cancelListener may each be null; the handlers then only run
 * SoundPoolUtil and dismiss().
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class BindRelationPopup extends CenterPopupView {

    LinearLayout backgroundLayout;
    TextView titleText, cancelButton, confirmButton;

    private Drawable backgroundDrawable;
    private String titleMessage, confirmText, cancelText;
    private Context context;

    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;

    /**
     * This constructor leaves backgroundDrawable, titleMessage, confirmText and cancelText null,
     * so onCreate keeps everything popup_bind_relation defines for them.
     */
    public BindRelationPopup(@NonNull Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Any of the four customisation arguments may be null on its own. Only the non-null ones
     * replace the layout's values.
     */
    public BindRelationPopup(@NonNull Context context, Drawable backgroundDrawable, String titleMessage, String confirmText,
                             String cancelText, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.backgroundDrawable = backgroundDrawable;
        this.titleMessage = titleMessage;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bind_relation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        backgroundLayout = findViewById(R.id.ll_bg);
        titleText = findViewById(R.id.popup_title);
        cancelButton = findViewById(R.id.popup_left_bt);
        confirmButton = findViewById(R.id.popup_right_bt);

        // The cast requires ll_bg to be laid out inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
        int width = DensityUtils.getScreenWidth(context);
        // Height keeps a 996:631 width-to-height ratio and uses integer division. For example, a
        // width of 1080 px gives 1080 * 631 / 996 = 684 px.
        int height = width * 631 / 996;
        layoutParams.width = width;
        layoutParams.height = height;
        backgroundLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams cancelButtonParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        // Both buttons are fixed at 95 × 36 dp whatever their labels are, so a long label does not
        // widen a button.
        cancelButtonParams.width = DensityUtils.dp2px(context, 95);
        cancelButtonParams.height = DensityUtils.dp2px(context, 36);
        cancelButton.setLayoutParams(cancelButtonParams);

        LinearLayout.LayoutParams confirmButtonParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        confirmButtonParams.width = DensityUtils.dp2px(context, 95);
        confirmButtonParams.height = DensityUtils.dp2px(context, 36);
        confirmButton.setLayoutParams(confirmButtonParams);

        LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        // 8 dp on each side and 64 dp from the top of the background. The bottom margin is 0.
        titleTextParams.setMargins(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 64), DensityUtils.dp2px(context, 8), 0);
        titleText.setLayoutParams(titleTextParams);

        // Each null check keeps the layout's own value when the caller gave none. The short
        // constructor leaves all four null.
        if (null != backgroundDrawable) {
            backgroundLayout.setBackground(backgroundDrawable);
        }

        if (null != titleMessage) {
            titleText.setText(titleMessage);
        }

        if (null != confirmText) {
            confirmButton.setText(confirmText);
        }

        if (null != cancelText) {
            cancelButton.setText(cancelText);
        }

        // Back dismisses the popup. Only cancelButton's handler calls cancelListener in this
        // class, so closing with Back does not reach that listener here.
        popupInfo.isDismissOnBackPressed = Boolean.TRUE;

        // confirmButton carries the confirm text and the confirm listener, and cancelButton carries
        // the cancel text and the cancel listener. Each handler logs the click, runs its listener
        // if one was given, then calls dismiss().
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        // Same order as confirm: SoundPoolUtil first, then the optional listener, then dismiss().
        // The listener runs while the popup is still showing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();

                if (null != cancelListener) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }
}
