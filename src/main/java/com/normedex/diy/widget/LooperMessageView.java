/*
 * Vertically scrolling message ticker that alternates two inflated tip views, sliding one up out
 * of sight while the other slides up into place. setTipList resets the index and starts the cycle,
 * and the end of each slide-in animation triggers the next switch, so the loop keeps running on
 * its own. Tips are taken round-robin from the list, and the index's parity decides which view
 * receives the next one. A click on a tip view reports that view's tip to the registered listener.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

/**
 * 上下轮播的消息条
 */
public class LooperMessageView extends FrameLayout {

    private static final int ANIM_DURATION = 1000;
    // 动画时长

    private static final int ANIM_DELAY_MILLIS = 3000;
    // 播放间隔

    private Context mContext;
    private View view_tip_in;
    private View view_tip_out;
    private List<ShareMessageBean> tipList;

    /**
     * Next list position to show; it advances on each tip taken and is reduced modulo the list
     * size when read.
     */
    private int curTipIndex = 0;
    /**
     * Time of the last throttled switch; it starts at 0, so the first throttled call passes.
     */
    private long lastTimeMillis;

    /**
     * The same two animation objects serve both tip views; each switch starts them on opposite
     * views.
     */
    private Animation anim_in;
    private Animation anim_out;

    private LooperMessageView.OnItemClickListener onItemClickListener;

    public LooperMessageView(@NonNull Context context) {
        this(context, null);
    }

    public LooperMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
        initAnimations();
    }

    public void setOnItemClickListener(LooperMessageView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Showing item 0 on view_tip_out leaves the index at 1, so switchTip takes the odd branch and
     * loads item 1 into view_tip_in. With a three-item list the views then show items 0, 1, 2, 0
     * and so on in turn.
     */
    public void setTipList(List<ShareMessageBean> tipList) {
        this.tipList = tipList;
        curTipIndex = 0;
        showTip(view_tip_out);
        switchTip();
    }

    /**
     * Offsets are fractions of the view's own height: 0 to -1 moves a view up out of sight, and 1
     * to 0 brings one up from below. Only anim_in has a listener, so each switch schedules one
     * next switch.
     */
    private void initAnimations() {
        anim_out = createSlideAnimation(0, -1);
        anim_in = createSlideAnimation(1, 0);

        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationCycleEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * view_tip_out is added last and so starts on top. Inflating with a null parent drops the
     * root's XML layout params, and addView gives each child FrameLayout's default match-parent
     * size.
     */
    private void initViews() {
        view_tip_out = createTipView();
        view_tip_in = createTipView();

        addView(view_tip_in);
        addView(view_tip_out);
    }

    private void onAnimationCycleEnd() {
        switchTipThrottled();
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * The start offset holds each view still for ANIM_DELAY_MILLIS before the 1000 ms slide, so a
     * tip stays readable for 3000 ms.
     */
    private Animation createSlideAnimation(float fromYValue, float toYValue) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(ANIM_DURATION);
        animation.setStartOffset(ANIM_DELAY_MILLIS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private View createTipView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_looper_msg, null);
    }

    /**
     * Returns null without advancing on a null or empty list; otherwise the post-increment reads
     * the current item and then advances.
     */
    private ShareMessageBean getNextTip() {
        if (isEmpty(tipList)) {
            return null;
        }
        return tipList.get(curTipIndex++ % tipList.size());
    }

    private void showTip(View view) {
        ShareMessageBean tip = getNextTip();
        if (tip != null) {
            TextView looper_title = view.findViewById(R.id.looper_title);
            TextView looper_time = view.findViewById(R.id.looper_time);
            looper_title.setText(tip.getTitle());
            // The L suffix makes the product a long before it is formatted.
            looper_time.setText(TimeUtils.formatTime(tip.getCreatedAt() * 1000L));
            // The handler captures this tip, so rebinding the view on the next cycle replaces it
            // with one for the new tip.
            view.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onTipClick(tip);
                    }
                }
            });
        }
    }

    /**
     * Even index: the new tip goes into view_tip_out, which slides in while view_tip_in slides out
     * and is brought to the front; odd index does the reverse. Because showTip advances the index,
     * the parity flips between switches, but with an empty list it never advances, so the even
     * branch repeats and the views slide without new text.
     */
    private void switchTip() {
        if (curTipIndex % 2 == 0) {
            showTip(view_tip_out);
            view_tip_in.startAnimation(anim_out);
            view_tip_out.startAnimation(anim_in);

            bringChildToFront(view_tip_in);
        } else {
            showTip(view_tip_in);

            view_tip_out.startAnimation(anim_out);
            view_tip_in.startAnimation(anim_in);

            bringChildToFront(view_tip_out);
        }
    }

    /**
     * When a switch is skipped here, no animation starts and so no further anim_in end arrives;
     * the loop then stays stopped until setTipList is called again.
     */
    private void switchTipThrottled() {
        /** 防止频繁闪烁 */
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        switchTip();
    }

    public interface OnItemClickListener {
        void onTipClick(ShareMessageBean tip);
    }
}
