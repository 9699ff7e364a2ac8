/*
 * One-time notice about user permissions: its single button plays a click sound and closes it, and
 * closing stores a flag so the notice counts as seen.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.SPUtils;

/**
 * 描述: 展示用户权限说明弹窗
 */
public class EditUserPerPopup extends CenterPopupView {

    public EditUserPerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_per_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The button logs the confirm click before calling dismiss().
        findViewById(R.id.popup_know_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SoundPoolUtil is built on every tap to play the click sound before
                // dismiss() is called.
                new SoundPoolUtil(getContext()).getSoundOne();
                dismiss();
            }
        });

    }

    /**
     * The flag is written here rather than in the click handler, so it is saved whenever onDismiss
     * runs, not only after the button tap.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // 用户已经看过权限描述
        SPUtils.getInstance("use_rights_of_others").put("use_rights_of_others", true);
    }

}
