/*
 * A bottom popup that renders a share card with the invite code and a reward line. For each share
 * or save target, it passes the card view to a ShareCallback. A global layout listener measures
 * the card after layout. When the card plus a 50dp margin is taller than the screen height minus
 * 90dp, the listener shrinks it, keeping its aspect ratio, and resizes the top image to match. The
 * two share_dy buttons are shown only when AppSettings enables them. Tapping card_user_layout
 * dismisses the popup only when popupInfo.autoDismiss is set.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normedex.diy.mvp.ui.listener.ShareCallback;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * @Description 邀请好友-分享弹窗
 */
public class InviteSharePopup extends BottomPopupView {
    /**
     * A default that stays until the layout listener replaces it with the measured screen height.
     */
    private int screenHeight = 1920;
    /**
     * Screen height minus 90dp, which is the space the card plus its 50dp margin must fit into.
     */
    private int availableHeight = 0;
    /**
     * Measured card width and height in pixels, refreshed on each layout pass.
     */
    private int shareWidth = 0;
    private int shareHeight = 0;
    private ConstraintLayout shareView;
    private ImageView topImage;
    private TextView codeText;
    private TextView noticeText;
    /**
     * Built in onCreate from rewardDays.
     */
    private String shareHtml = "";
    private String shareCode;
    /**
     * May be null, and every share button checks it before calling.
     */
    private ShareCallback shareListener;
    private int rewardDays;

    public InviteSharePopup(@NonNull Context context, String shareCode, int rewardDays, ShareCallback shareListener) {
        super(context);
        this.shareCode = shareCode;
        this.rewardDays = rewardDays;
        this.shareListener = shareListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_invite_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        shareView = findViewById(R.id.invite_share_view);
        topImage = findViewById(R.id.invite_share_top);
        codeText = findViewById(R.id.invite_share_code);
        noticeText = findViewById(R.id.invite_share_notice);

        // For example, rewardDays of 7 gives "邀请成功立得7天会员与超多喵爪", and Html.fromHtml colours the two
        // font-tagged parts #EE8702.
        shareHtml = "邀请成功立得<font color=#EE8702>" + rewardDays + "天会员</font>与<font color=#EE8702>超多喵爪</font>";
        codeText.setText(shareCode);
        codeText.setTypeface(Typeface.DEFAULT_BOLD);
        noticeText.setText(Html.fromHtml(shareHtml));

        // The listener is never removed, so it runs on every layout pass. Once shrunk, the card's
        // height is availableHeight minus 50dp, which adds back to exactly availableHeight. The
        // greater-than test then fails, and no further resizing happens.
        shareView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    shareWidth = shareView.getWidth();
                    shareHeight = shareView.getHeight();

                    screenHeight = DensityUtils.getScreenHeight(getContext());

                    availableHeight = screenHeight - DensityUtils.dip2px(getContext(), 90);

                    // Shrink the share card proportionally when it does not fit the screen
                    if (shareHeight + DensityUtils.dp2px(50) > availableHeight) {
                        // Suppose 90dp is 270px and 50dp is 150px on a 1920px screen, so
                        // availableHeight is 1650. A 900x1700 card gives 1850 > 1650. Its height
                        // becomes 1500, and its width becomes (int)(1500 × 900/1700), which is
                        // 794. This cast needs the card's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParamsShareView = (LinearLayout.LayoutParams) shareView.getLayoutParams();
                        layoutParamsShareView.height = availableHeight - DensityUtils.dp2px(50);
                        // The ratio is taken from the size measured before shrinking, which keeps
                        // the card's proportions.
                        float scale = shareWidth / (shareHeight * 1.0F);

                        layoutParamsShareView.width = (int) (layoutParamsShareView.height * scale);
                        shareView.setLayoutParams(layoutParamsShareView);

                        ConstraintLayout.LayoutParams inviteShareTopLayoutParams = (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
                        inviteShareTopLayoutParams.width = layoutParamsShareView.width - DensityUtils.dip2px(getContext(), 40);
                        // The top image is 40dp narrower than the card, and its height follows its
                        // width by a fixed ratio. In the example above, a 674px width gives a
                        // height of 676.
                        inviteShareTopLayoutParams.height = (int) (inviteShareTopLayoutParams.width * 1.0032017f);
                        topImage.setLayoutParams(inviteShareTopLayoutParams);
                    }
                } catch (Exception e) {
                    // Any failure in measuring or casting is only printed, and the layout is left
                    // as it was for that pass.
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.share_qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null!= shareListener) {
                    // Every share action receives the whole card view, and none of them calls dismiss().
                    shareListener.onShareQQ(shareView);
                }
            }
        });

        findViewById(R.id.share_qq_zone_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onShareQZone(shareView);
                }
            }
        });

        findViewById(R.id.share_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onShareWeixin(shareView);
                }
            }
        });

        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onShareWeixinCircle(shareView);
                }
            }
        });

        findViewById(R.id.share_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onSaveImage(shareView);
                }
            }
        });

        // Found once here and then looked up again by id when their listeners are bound below.
        TextView shareButton = findViewById(R.id.share_dy_btn);
        TextView friendButton = findViewById(R.id.share_dy_friend_btn);
        // The flag is read once per onCreate() call. The click listeners below are bound even when the
        // buttons are GONE.
        shareButton.setVisibility(AppSettings.getInstance().isDyShareEnabled() ? View.VISIBLE : View.GONE);
        friendButton.setVisibility(AppSettings.getInstance().isDyShareEnabled() ? View.VISIBLE : View.GONE);

        findViewById(R.id.share_dy_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onShareByteDance(shareView);
                }
            }
        });

        findViewById(R.id.share_dy_friend_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != shareListener) {
                    shareListener.onShareByteDanceFriends(shareView);
                }
            }
        });

        findViewById(R.id.card_user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss is the popup framework's option, so this tap does nothing when the
                // caller turned it off.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }
}
