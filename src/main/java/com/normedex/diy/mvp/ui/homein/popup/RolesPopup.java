package com.normedex.diy.mvp.ui.homein.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;

public class RolesPopup extends AttachPopupView {

    public RolesPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set to false here just as in NoticeAgainPopup, so either popup leaves popupInfo.hasShadowBg false.
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_in_roles;
    }
}
