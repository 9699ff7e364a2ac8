/*
 * Builds and shows a tip dialog from the dialog_tip layout with the message at a given size in sp,
 * an optional confirm button that opens VipActivity, and a cancel view that only closes it. The
 * confirm button is kept only when the type is "gold" and the context is an Activity, because
 * starting VipActivity needs one. Otherwise the button is removed from the layout. If the window
 * cannot be added, the message is shown as a toast instead.
 */
package com.normedex.diy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;

/**
 * "Not enough paws" tip: the message, a button to the recharge centre and a cancel link.
 */
public class TipDialog {

    public void show(Context context, String message, int textSize) {
        // Uses the "gold" type, so the confirm button appears whenever the context is an Activity.
        show(context, message, "gold", textSize);
    }

    /**
     * type "gold" offers the recharge centre; textSize is the message size in sp.
     */
    public void show(final Context context, String message, String type, int textSize) {
        // A null context or a finishing Activity shows nothing, because a dialog on a finishing
        // Activity would have no live window to attach to.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tip);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageView = dialog.findViewById(R.id.tip_message);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        TextView confirm = dialog.findViewById(R.id.tip_confirm);
        if ("gold".equals(type) && context instanceof Activity) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    VipActivity.startActivity((Activity) context, "充值中心");
                }
            });
        } else {
            confirm.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
