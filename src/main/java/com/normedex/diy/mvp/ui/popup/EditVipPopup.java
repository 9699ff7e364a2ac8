/*
 * VIP notice popup for the editor: the caller picks with five flags which VIP-only items to show,
 * onCreate adds one icon or label per set flag to a row, and three buttons report go-to-VIP, use
 * or finish to an EditVipListener before closing. Back press and outside touches are turned off,
 * so tapping one of these views is the only way to close it.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.EditVipListener;
import com.normedex.diy.utils.DensityUtils;

public class EditVipPopup extends BasePopupView {

    private Context context;
    private LinearLayout container;
    private ImageView tzIcon;
    private ImageView bgIcon;
    private ImageView brushIcon;
    private ImageView footIcon;
    private TextView effectText;
    private EditVipListener listener;

    /**
     * Each flag adds one item to the row; with all five false the row stays empty but the three
     * buttons still work.
     */
    private boolean showTz;
    private boolean showBg;
    private boolean showBrush;
    private boolean showFoot;
    private boolean showEffect;

    public EditVipPopup(@NonNull Context context, boolean showTz, boolean showBg,
                        boolean showBrush, boolean showFoot, boolean showEffect,
                        EditVipListener listener) {
        super(context);
        this.context = context;
        this.showTz = showTz;
        this.showBg = showBg;
        this.showBrush = showBrush;
        this.showFoot = showFoot;
        this.showEffect = showEffect;
        this.listener = listener;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_edit_vip_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        container = findViewById(R.id.edit_vip_ll);

        // Items are added in a fixed order, tz, bg, brush, foot, then the effect text, so with
        // only showBg and showEffect set the row reads bg icon then effect label. If any add
        // throws, the catch skips the items after it and the buttons below are still wired.
        try {
            if (showTz) {
                tzIcon = new ImageView(getContext());
                tzIcon.setImageResource(R.drawable.popup_edit_vip_tz_icon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every item, the last one included, gets a 15dp right margin, converted to pixels
                // by DensityUtils.dp2px.
                layoutParams.rightMargin = DensityUtils.dp2px(15);

                container.addView(tzIcon,layoutParams);
            }

            if (showBg) {
                bgIcon = new ImageView(getContext());
                bgIcon.setImageResource(R.drawable.popup_edit_vip_bg_icon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(15);

                container.addView(bgIcon,layoutParams);
            }

            if (showBrush) {
                brushIcon = new ImageView(getContext());
                brushIcon.setImageResource(R.drawable.popup_edit_vip_brush_icon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(15);

                container.addView(brushIcon,layoutParams);
            }

            if (showFoot) {
                footIcon = new ImageView(getContext());
                footIcon.setImageResource(R.drawable.popup_edit_vip_foot_icon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(15);

                container.addView(footIcon,layoutParams);
            }

            // The effect item is a TextView with a fixed label at 16dp text size drawn over a
            // background drawable, not an ImageView like the others.
            if (showEffect) {
                effectText = new TextView(getContext());
                effectText.setText("特效");
                effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                effectText.setTextColor(getContext().getResources().getColor(R.color.color_A74322));
                effectText.setBackgroundResource(R.drawable.popup_edit_vip_particle_icon);
                effectText.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(15);

                container.addView(effectText,layoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With both set to false the popup stays open until one of the handlers below calls
        // dialog.dismiss().
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;

        // Each handler notifies the listener first, skipping it when null, and then closes the
        // popup's dialog directly.
        findViewById(R.id.popup_edit_vip_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onToVip();
                dialog.dismiss();
            }
        });

        // The use button reports onUse so the caller can go on with the VIP items.
        findViewById(R.id.popup_edit_vip_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUse();
                dialog.dismiss();
            }
        });

        // Tapping the outer layout counts as finish: onFinish is reported and the popup closes.
        findViewById(R.id.popup_edit_vip_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFinish();
                dialog.dismiss();
            }
        });

    }
}
