/*
 * Keeps one start-focus popup so it can be hidden and shown again. Each open call first stores the
 * data in StudyDataManager and then builds a fresh popup, replacing the one held before.
 */
package com.normedex.diy.mvp.ui.study.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.mvp.ui.listener.FormCallback;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.popup.ConcentrationStartPopup;

/**
 * 开始专注弹窗的持有者：首次打开时缓存学习前配置并弹出 ConcentrationStartPopup，
 * 之后只重新显示同一个弹窗，提交结果交给 FormCallback。
 */
public class StudyDialogHelper {

    private BasePopupView popupView;

    public void open(Context context, BeForStudyDataResponse data, FormCallback callback) {
        StudyDataManager.getInstance().setBeforeStudyData(data);
        // Touches outside the popup do not dismiss it.
        popupView = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(new ConcentrationStartPopup(context, data, callback))
                .show();
    }

    /** 重新显示已创建的弹窗 */
    public void show() {
        if (popupView != null && !popupView.isShow()) {
            popupView.show();
        }
    }

    public void dismiss() {
        // The reference is kept after dismissing, so show can bring the same popup back.
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
