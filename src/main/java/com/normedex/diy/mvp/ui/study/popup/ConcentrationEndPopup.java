/*
 * Bottom popup shown when a study session ends. It displays the StudyBean totals of real, study
 * and rest minutes and points, plus a message and seal image chosen by rank and end type. When
 * points are positive, not yet doubled, and reward video is enabled, the ok button offers doubling
 * and the close button is locked for a three-second countdown. onCreate fills the views and posts
 * true under the "refresh_study_info" EventBus tag. Ok calls onDouble with the shown points or
 * onRetry, close calls onRetry and dismisses, and dismissal notifies the callback.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.utils.StudyTextUtils;
import com.normedex.diy.utils.AdManager;

import org.simple.eventbus.EventBus;

public class ConcentrationEndPopup extends BottomPopupView implements View.OnClickListener {

    private EndingCallback callback;

    private TextView restTimeView, learnTimeView, totalTimeView, pointsView, messageView;
    private TextView okButton, closeButton;
    private ImageView markView;
    private LinearLayout bgLayout;

    /**
     * Must be non-null before onCreate, because updateContent and onClick read it without a check.
     */
    StudyBean studyBean;

    /**
     * Selects the seal image and, unless endType is 3, the message.
     */
    private int rank=0;
    /**
     * The value 3 replaces the rank message with a fixed text.
     */
    private int endType=0;

    public ConcentrationEndPopup(@NonNull Context context) {
        super(context);
    }

    public ConcentrationEndPopup(Context context, int rank, int endType, StudyBean studyBean, EndingCallback endingCallback) {
        this(context);
        this.callback = endingCallback;
        this.rank = rank;
        this.endType = endType;
        this.studyBean = studyBean;
    }

    /**
     * Ranks 2 to 5 each have their own seal. Any other value, including the default 0, falls back
     * to study_seal_beijing.
     */
    private int getSealDrawable(int rank) {
        if (rank == 2) {
            return R.drawable.study_seal_bangkok;
        } else if (rank == 3) {
            return R.drawable.study_seal_tokyo;
        } else if (rank == 4) {
            return R.drawable.study_seal_paris;
        } else if (rank == 5) {
            return R.drawable.study_seal_new_york;
        } else {
            return R.drawable.study_seal_beijing;
        }
    }

    private void initViews() {
        bgLayout = findViewById(R.id.ll_bg_layout);
        okButton = findViewById(R.id.btn_ok);
        closeButton = findViewById(R.id.btn_close);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        messageView = findViewById(R.id.tv_message1);

        totalTimeView = findViewById(R.id.tv_ending_totalTime);
        learnTimeView = findViewById(R.id.tv_ending_learnTime);
        restTimeView = findViewById(R.id.tv_ending_restTime);
        pointsView = findViewById(R.id.tv_ending_points);
        markView = findViewById(R.id.iv_ending_mark);

        // Clears the shared GlobalState.refreshFlag whenever the views are set up.
        GlobalState.refreshFlag = false;
        // In landscape the background takes 65% of the app width, e.g. 2000 gives 1300.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((RelativeLayout.LayoutParams) bgLayout.getLayoutParams()).width = (int) (XPopupUtils.getAppWidth(getContext()) * .65f);
        }

        // Hides the soft keyboard on any touch and returns false, so the touch still reaches the
        // other handlers.
        findViewById(R.id.rl_ending_layout).setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodManager service = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    service.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Its id matches no branch in onClick, so a tap here is only consumed by this view.
        findViewById(R.id.ll_ending).setOnClickListener(this);
    }

    private void updateContent() {
        if (endType == 3) {
            messageView.setText("学习已结束，下次要专心哦");
        } else {
            messageView.setText(StudyTextUtils.formatLabel(rank));
        }

        String totalTimeStr = studyBean.getTotalRealityMinute() + "min";
        String timeTxt = String.format(getResources().getString(R.string.study_end_total_time), totalTimeStr);
        SpannableString ss = new SpannableString(timeTxt);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_FFA775));
        // Assumes the formatted string puts the value at offset 7. E.g. "45min" has length 5, so
        // characters 7 to 12 are colored.
        ss.setSpan(span, 7, 7 + totalTimeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalTimeView.setText(ss);
        learnTimeView.setText("" + studyBean.getTotalStudyMinute() + "min");
        restTimeView.setText("" + studyBean.getTotalRestMinute() + "min");
        pointsView.setText("" + studyBean.getPoints());
        markView.setImageResource(getSealDrawable(rank));
        // Clears any left icon first, so the plain case shows no icon.
        okButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Doubling is offered only for positive points, isDouble equal to 0, and reward video
        // enabled. onClick repeats this test, so the label matches the action.
        if (studyBean.getPoints() > 0 && studyBean.getIsDouble() == 0 && AdManager.getInstance().isRewardVideoEnabled()) {
            Drawable drawable = getResources().getDrawable(R.drawable.study_play);
            okButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            okButton.setText("看视频，积分翻倍");
            closeButton.setEnabled(false);

            try {
                // Runs for 3000 ms with 1000 ms ticks. Each tick shows the remaining whole
                // seconds, e.g. 2400 ms shows 2, and onFinish re-enables close.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onFinish() {
                        closeButton.setEnabled(true);
                        closeButton.setText("确定");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        long sec = millisUntilFinished / 1000;
                        closeButton.setText("确定(" + sec + ")");
                        closeButton.setEnabled(false);
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
                closeButton.setEnabled(true);
                closeButton.setText("确定");
            }
        } else {
            // With no doubling offer, ok is the only button shown.
            okButton.setText("确定");
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        updateContent();
        // Posted after the content is filled, once per creation.
        EventBus.getDefault().post(true, "refresh_study_info");
    }

    @Override
    protected void onDismiss() {
        // The callback is notified before super.onDismiss() runs.
        if (callback != null) {
            callback.onDismiss();
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_concentration_end_layout;
    }

    @Override
    protected int getMaxHeight() {
        // Landscape gets the full app height and portrait gets 75%, e.g. 2000 gives 1500.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (XPopupUtils.getAppHeight(getContext()));
        } else {
            return (int) (XPopupUtils.getAppHeight(getContext()) * .75f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (callback != null) {
                try {
                    int integral = 0;
                    try {
                        // Points are read back from the text set by updateContent. Unparsable text
                        // leaves 0, which routes to onRetry.
                        integral = Integer.parseInt(pointsView.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (integral > 0 && studyBean.getIsDouble() == 0 && AdManager.getInstance().isRewardVideoEnabled()) {
                        callback.onDouble(integral);
                    } else {
                        callback.onRetry(v);
                    }
                } catch (Exception e) {
                    // Exceptions from the callbacks are swallowed. The ok path never calls dismiss()
                    // itself.
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.btn_close) {
            // 关闭
            if (callback != null) {
                // Close passes its own view to onRetry, then calls dismiss().
                callback.onRetry(v);
            }
            dismiss();
        }
    }

    /**
     * Replaces any callback given to the constructor.
     */
    public void setEndingCallBack(EndingCallback callback) {
        this.callback = callback;
    }

    /**
     * onRetry is called by both buttons with the clicked view, so the receiver can tell them apart
     * by id.
     */
    public interface EndingCallback {
        void onRetry(View view);
        void onDouble(int points);
        void onDismiss();
    }
}
