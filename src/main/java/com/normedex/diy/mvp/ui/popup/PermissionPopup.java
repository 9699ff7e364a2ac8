/*
 * Full-window popup showing the permissions layout with no shadow backdrop; on creation it offsets
 * view_needOffsetView for the status bar, and the Activity cast means it must be built with an
 * Activity context.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.bar.StatusBarUtils;

public class PermissionPopup extends BasePopupView {
    public PermissionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_permissions_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        StatusBarUtils.setNeedOffset((Activity) getContext(), findViewById(R.id.view_needOffsetView));
        popupInfo.hasShadowBg = Boolean.FALSE;
    }
}
