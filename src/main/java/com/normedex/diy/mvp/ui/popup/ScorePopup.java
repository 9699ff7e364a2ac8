/*
 * Shows a rating prompt and records in the "ScoreMonth" preferences the date it was built and the
 * user's choice. The five-star button sets rated, stores score_month_7 true and score_month_3
 * false, and opens the rating through AppUtils.openScore. The not-now link and any other close
 * store the opposite pair. onDismiss uses rated to pick which pair to keep and then resets it.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.AppUtils;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.SoundPoolUtil;

@SuppressLint("ViewConstructor")
public class ScorePopup extends CenterPopupView {

    private TextView noBtn;
    /**
     * Nulled in onDismiss; the click handlers use it for sounds.
     */
    private Context context;
    /**
     * Set only by the five-star button, and read and reset in onDismiss.
     */
    private boolean rated;

    public ScorePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        noBtn = findViewById(R.id.popup_score_next);
        // setFlags replaces all paint flags, leaving only underline and anti-aliasing.
        noBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The current date is stored each time onCreate builds the popup.
        SPUtils.getInstance("ScoreMonth").put("score_month", DateUtils.getCurrentDate());
        findViewById(R.id.popup_score_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();
                // These flags are kept; onDismiss leaves them as set here.
                rated = true;
                SPUtils.getInstance("ScoreMonth").put("score_month_7", true);
                SPUtils.getInstance("ScoreMonth").put("score_month_3", false);
                AppUtils.openScore();
                dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();
                // onDismiss writes the same pair again, because rated is false on this path.
                SPUtils.getInstance("ScoreMonth").put("score_month_7", false);
                SPUtils.getInstance("ScoreMonth").put("score_month_3", true);
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Runs on every close; unless the five-star button was used, the stored result ends as
        // score_month_7 false and score_month_3 true.
        if (!rated) {
            SPUtils.getInstance("ScoreMonth").put("score_month_7", false);
            SPUtils.getInstance("ScoreMonth").put("score_month_3", true);
        }
        // Reset so that a later close of this instance is not counted as rated.
        rated = false;
        super.onDismiss();
        context = null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_score_view;
    }
}
