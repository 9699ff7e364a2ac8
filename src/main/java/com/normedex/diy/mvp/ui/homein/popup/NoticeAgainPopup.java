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
    protected void I() {
        super.I();
        // Set to false each time this runs, just as RolesPopup does.
        a_5.d = false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_in_notice_again;
    }
}
