/*
 * Offers the recharge centre: the main button opens VipActivity with the title "充值中心" and closes,
 * and the underlined cancel text only closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.utils.listener.OnMultiClickListener;

public class RechargePopup extends CenterPopupView {

    /**
     * Cast to Activity when the main button is tapped, so a non-Activity context throws
     * ClassCastException there.
     */
    private Context mContent;

    public RechargePopup(Context context) {
        super(context);
        this.mContent = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.popup_recharge_now_bt).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                VipActivity.startActivity(  (Activity) mContent,"充值中心");
                // Dropped after the launch, just before the popup closes.
                mContent = null;
                dialog.dismiss();
            }
        });
        TextView cancelBt = findViewById(R.id.popup_cancel_bt);
        // setFlags replaces every paint flag with these two, giving underlined, anti-aliased text.
        cancelBt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG );
        cancelBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_theme_recharge;
    }

}
