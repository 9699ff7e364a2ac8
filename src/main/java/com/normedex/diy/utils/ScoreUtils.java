/*
 * Shows the rating popup (ScorePopup through XPopup, on the top activity) once enough time has
 * passed since a timestamp stored in the "ScoreMonth" preferences. When the 7-day flag is set, the
 * 3-day flag is ignored, and when neither flag is set nothing is shown.
 */
package com.normedex.diy.utils;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.mvp.ui.popup.ScorePopup;

public class ScoreUtils  {

    public static void showScorePopupIfDue() {
        //判断与记录时间的差值，超过7天（或3天）之后弹出评分
        boolean month7 = SPUtils.getInstance("ScoreMonth").getBoolean(SPUtilsConstant.score_month7);
        boolean month3 = SPUtils.getInstance("ScoreMonth").getBoolean(SPUtilsConstant.score_month3);
        if (month7) {
            long scoreSP = SPUtils.getInstance("ScoreMonth").getLong(SPUtilsConstant.score_month);
            // 604800000 ms is 7 days. The popup shows only when now minus 7 days is later than the
            // stored time, so after exactly 7 days it still does not show. This method writes
            // nothing back.
            long l = DateUtils.getCurrentDate() - 604800000;
            long sp = l - scoreSP;
            if (sp > 0) {
                new XPopup.Builder(Utils.getTopActivity())
                        .asCustom(new ScorePopup(Utils.getTopActivity()))
                        .show();
            }
        } else if(month3) {
            long scoreSP = SPUtils.getInstance("ScoreMonth").getLong(SPUtilsConstant.score_month);
            // 259200000 ms is 3 days, and the same strict comparison applies as in the 7-day
            // branch.
            long l = DateUtils.getCurrentDate() - 259200000;
            long sp = l - scoreSP;
            if (sp > 0) {
                new XPopup.Builder(Utils.getTopActivity())
                        .asCustom(new ScorePopup(Utils.getTopActivity()))
                        .show();
            }
        }
    }
}
