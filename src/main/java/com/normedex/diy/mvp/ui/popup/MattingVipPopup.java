/*
 * Centered prompt with two buttons. The open-VIP button dismisses the popup and starts VipActivity
 * from the Activity passed to the constructor, with a fixed title string. The cancel button only
 * dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class MattingVipPopup extends CenterPopupView {

    /**
     * Kept apart from the popup's context and used only to launch VipActivity.
     */
    private Activity activity;

    ImageView openVipView, cancelView;

    public MattingVipPopup(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_matting_vip;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        openVipView = findViewById(R.id.popup_matting_open_vip);
        cancelView = findViewById(R.id.popup_matting_cancel);

        openVipView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The popup is dismissed before the activity is started, so it is already closing
                // when the new screen opens.
                dismiss();
                VipActivity.startActivity(activity, "开通会员");
            }
        });

        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });


    }
}
