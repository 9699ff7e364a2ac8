/*
 * Shows a centered message with an optional customer-service QQ line and a close image. onCreate
 * replaces the layout's title with content and fills the QQ line from AppSettings, each only when
 * the value is non-empty. It then wires the close image to dismiss the popup and the QQ line to
 * open QQ at the service number.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SecondaryEditingPopup extends CenterPopupView {

    private String content;
    private LinearLayout bgLayout;
    private TextView  titleView,qqView;
    private ImageView closeImage;

    public SecondaryEditingPopup(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_secondary_editing;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        bgLayout = findViewById(R.id.ll_bg);
        titleView = findViewById(R.id.popup_title);
        closeImage = findViewById(R.id.image_know);
        qqView = findViewById(R.id.popup_qq);

        // Empty content keeps whatever title the layout defines.
        if(!StringUtils.isEmpty(content)) {
            titleView.setText(content);
        }

        // The service number is read again from AppSettings when the line is clicked, not reused
        // from this check.
        if(!StringUtils.isEmpty(AppSettings.getInstance().getServiceQq())) {
            qqView.setText("如需帮助请联系客服QQ："+AppSettings.getInstance().getServiceQq());
        }

        closeImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // Closing calls dismiss() on every click, with no popupInfo.autoDismiss check.
                dismiss();
            }
        });

        // The handler is attached even when no number was shown; tapping it plays a sound and
        // opens QQ but leaves the popup open.
        qqView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                AppInstallUtils.openQq(getContext(), AppSettings.getInstance().getServiceQq());
            }
        });
    }

}
