/*
 * Shows a bottom popup holding a year-end share card, fills the card's texts from the stored user
 * preferences and a YearEndRBean, and passes the card view to a ShareCallback when a share or save
 * button is tapped. All work happens in onCreate: it looks up the views, registers a one-shot
 * layout listener that scales the card to fit its container, writes the texts, and wires the
 * buttons. Each button plays a sound through a new SoundPoolUtil and then calls one callback
 * method with shareView, doing nothing further when the callback is null. Two buttons are shown
 * only when AppSettings reports an app installed.
 */
package com.normedex.diy.mvp.ui.YearEndReview.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normedex.diy.mvp.ui.listener.ShareCallback;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.YearEndReview.entity.YearEndRBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.widget.YearEndTextView;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * bean and shareListener are fixed at construction; shareView and the text views are assigned in
 * onCreate and stay null before it runs.
 */
public class ShareYERPopup extends BottomPopupView {
    private ShareCallback shareListener;
    private YearEndRBean bean;
    private ConstraintLayout shareView;
    private YearEndTextView  nameText,idText,daysText,charmText,agreeText,followText,relationText,journalText;

    /**
     * Either argument may be null: onCreate skips all card statistics when bean is null, and every
     * click handler checks the listener first.
     */
    public ShareYERPopup(@NonNull Context context,YearEndRBean bean,ShareCallback shareListener) {
        super(context);
        this.bean=bean;
        this.shareListener=shareListener;
    }

    @Override
    protected int getImplLayoutId() {
        // The inflated layout must contain every id looked up in onCreate; a missing id makes
        // findViewById return null and the following setText or setOnClickListener call throws.
        return R.layout.popup_year_end_r_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout  shareLayout = findViewById(R.id.year_end_share_layout);
        shareView = findViewById(R.id.year_end_share_view);
        nameText = findViewById(R.id.year_end_share_name);
        idText = findViewById(R.id.year_end_share_id);
        daysText = findViewById(R.id.year_end_share_days);
        charmText = findViewById(R.id.year_end_share_charm);
        agreeText = findViewById(R.id.year_end_share_agree);
        followText = findViewById(R.id.year_end_share_follow);
        relationText = findViewById(R.id.year_end_share_relation);
        journalText = findViewById(R.id.year_end_share_journal);

        // Scale the share card down so it fits inside the layout with some margin
        shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Removing the listener first makes the scaling run only on the first layout
                    // pass, so later layout changes do not rescale the card again.
                    shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int viewW = shareView.getWidth();
                    int viewH = shareView.getHeight();
                    // Multiplying by 1.0f forces float division; e.g. a 1080 px container,
                    // dpToPx(40) giving 120 and a 1200 px card yield (1080 - 120) / 1200 = 0.8; a
                    // zero-width card gives an infinite or NaN scale rather than an exception.
                    float scaleW = (shareLayout.getWidth() - DensityUtils.dpToPx(40.0F)) / (viewW * 1.0f);
                    float scaleH = (shareLayout.getHeight() - DensityUtils.dpToPx(80.0F)) / (viewH * 1.0f);
                    // Taking the smaller factor keeps the card's aspect ratio and makes both sides
                    // fit, e.g. scaleW 0.8 and scaleH 0.75 give 0.75 for both axes.
                    float scale = Math.min(scaleW, scaleH);
                    LogUtils.debug("shareLayout===" + scale);
                    // Scale changes only how the card is drawn, around its default centre pivot;
                    // getWidth and getHeight of shareView are unchanged for the callbacks.
                    shareView.setScaleX(scale);
                    shareView.setScaleY(scale);

                } catch (Exception e) {
                    // Any failure here is only logged, and the card stays at its unscaled size.
                    e.printStackTrace();
                }
            }
        });
        // Name and ID come from UserPrefs, not from bean, so they are filled even when bean or its
        // user section is null.
        nameText.setText(UserPrefs.getInstance().getNickname());
        idText.setText("ID：" + UserPrefs.getUserId());
        // When bean or a section is null, the matching text view keeps whatever text the layout
        // gave it; no fallback is written.
        if(bean!=null) {
            if(bean.getUser()!=null) {
                daysText.setText("与暖暖相识" + bean.getUser().getDays() + "天");
            }
            if(bean.getCharm()!=null) {
                charmText.setText("获得了"+bean.getCharm().getCharmCount()+"魅力值");
            }
            if(bean.getJournal()!=null) {
                // The journal section fills two lines, the like count and the number of created
                // journals.
                agreeText.setText("收获了"+bean.getJournal().getAgreeCount()+"个赞");
                journalText.setText("创建了"+bean.getJournal().getNumber()+"篇手帐");
            }
            if(bean.getRelation()!=null) {
                relationText.setText("绑定了"+bean.getRelation().getNumber()+"位亲密关系");
            }
            if(bean.getFollow()!=null) {
                followText.setText("关注了"+bean.getFollow().getFollowNumber()+"个手帐er");
            }
        }
        // QQ, WeChat, Moments and save use View.OnClickListener directly, while QZone and both dy
        // buttons go through ViewClickListener.onViewClick, so whatever ViewClickListener adds
        // applies only to those three.
        findViewById(R.id.share_qq_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SoundPoolUtil is built on every tap before the callback runs.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareQQ(shareView);
            }
        });
        // Kept in a local variable and attached to the QZone button below.
        final View.OnClickListener qZoneClick = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareQZone(shareView);
            }
        };


        findViewById(R.id.share_qq_zone_btn).setOnClickListener(qZoneClick);

        findViewById(R.id.share_wechat_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareWeixin(shareView);
            }
        });
        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareWeixinCircle(shareView);
            }
        });

        TextView mInstall = findViewById(R.id.share_dy_btn);
        TextView mInstallFriend = findViewById(R.id.share_dy_friend_btn);
        // The same install check is called once per button; GONE hides both buttons without
        // reserving their space.
        mInstall.setVisibility(AppSettings.getInstance().isDouyinInstalled() ? View.VISIBLE : View.GONE);
        mInstallFriend.setVisibility(AppSettings.getInstance().isDouyinInstalled() ? View.VISIBLE : View.GONE);
        // Listeners are attached even when the buttons are GONE; a hidden view receives no taps,
        // so these fire only when the check was true.
        findViewById(R.id.share_dy_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareByteDance(shareView);
            }
        });
        findViewById(R.id.share_dy_friend_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onShareByteDanceFriends(shareView);
            }
        });
        // Saving passes the same shareView as the share buttons, so the callback decides how the
        // card is captured.
        findViewById(R.id.share_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) shareListener.onSaveImage(shareView);
            }
        });
        // This is the same container view as shareLayout used for scaling; taps that land on the
        // card or buttons are handled by those views instead.
        findViewById(R.id.year_end_share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the outer layout dismisses only when popupInfo.autoDismiss is true.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

    }
}
