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
    protected void I() {
        super.I();
        // Set to false here just as in NoticeAgainPopup, so either popup leaves a_5.d false.
        a_5.d = false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_in_roles;
    }
}
