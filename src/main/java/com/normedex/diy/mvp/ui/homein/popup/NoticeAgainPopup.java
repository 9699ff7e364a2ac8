/*
 * Shows an attached popup from its own layout and turns off the shadow background after the parent
 * onCreate has run.
 */
package com.normedex.diy.mvp.ui.homein.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;

public class NoticeAgainPopup extends AttachPopupView {

    public NoticeAgainPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_in_notice_again;
    }
}
