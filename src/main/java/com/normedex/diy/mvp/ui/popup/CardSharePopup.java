/*
 * Shows a bottom sheet that builds the current user's profile card from stored preferences and
 * offers share targets for it. onCreate fills in the avatar, name, number, day count, and fan,
 * agree and charm counts. It adds a role figure when one can be parsed from stored JSON, then
 * wires each share button to the matching ShareCallback method. Every share callback receives
 * userView, the card container, and each button plays a sound first. The context field is set in
 * the constructor and cleared on dismiss.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.ClothingPrefs;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import com.normedex.diy.mvp.ui.listener.ShareCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class CardSharePopup extends BottomPopupView {
    private ShareCallback shareListener;
    private LinearLayout userView;
    private HeadPendantRelativeLayout headView;
    private TextView nameView;
    private TextView dayView;
    private TextView numView;
    private TextView fansView;
    private TextView agreeView;
    private TextView charmNumView;
    private FrameLayout roleLayout;
    /**
     * Stays null when no role is stored or its JSON fails to parse; the role view is then skipped.
     */
    private HomeInfoBean.RoleBean role = null;
    private int days = 0;
    private Context context;

    public CardSharePopup(@NonNull Context context, ShareCallback shareCallback) {
        super(context);
        this.context = context;
        this.shareListener = shareCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userView = findViewById(R.id.card_user_view);
        headView = findViewById(R.id.card_user_head);
        nameView = findViewById(R.id.card_user_name);
        numView = findViewById(R.id.card_user_num);
        dayView = findViewById(R.id.card_user_day);
        roleLayout = findViewById(R.id.card_user_role_rl);

        fansView = findViewById(R.id.card_user_fans);
        agreeView = findViewById(R.id.card_user_agree);
        charmNumView = findViewById(R.id.card_user_charm_num);

        headView.bindDataWithScrollHead(UserPrefs.getUser().getAvatar(), UserPrefs.getHeadPendant(), headView, HeadPendantRelativeLayout.ViewType.relativeLayout, true);
        nameView.setText(UserPrefs.getUser().getNickname());
        numView.setText("暖暖号：" + UserPrefs.getUserNumber());
        // The time span from registration, in the unit selected by 4, is truncated to int and 1 is
        // added, so a span of 0 shows as 1 day.
        days = (int) (TimeUtils.getTimeSpanByNow(UserPrefs.getRegisterTime(), 4) + 1);
        dayView.setText("与暖暖相遇 " + days + " 天");

        // Fans, agree and charm counts all go through the same StringUtils.format display
        // formatting.
        fansView.setText(StringUtils.format(UserPrefs.getFansCount()));
        agreeView.setText(StringUtils.format(UserPrefs.getAgreeCount()));
        charmNumView.setText(StringUtils.format(UserPrefs.getCharmCount()));

        try {
            // Reads the JSON saved under "user_role". A missing value leaves role null, and any
            // parse exception is caught, which also keeps role null.
            role = new Gson().fromJson(SPUtils.getInstance().getString("user_role"), HomeInfoBean.RoleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (role != null) {
            // The scale passed in is 100dp in pixels divided by 334. On a density of 3 that is 300
            // / 334, about 0.9. The view built from it is added to roleLayout.
            roleLayout.addView(new ClothingPrefs().createRoleView(context, DensityUtils.dp2px(context, 100.0F) / 334f, role));
        }

        findViewById(R.id.share_qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new SoundPoolUtil to play the click sound before the callback.
                // shareListener may be null, and then only the sound plays.
                new SoundPoolUtil(context).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareQQ(userView);
                }
            }
        });

        findViewById(R.id.share_qq_zone_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareQZone(userView);
                }
            }
        });

        findViewById(R.id.share_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareWeixin(userView);
                }
            }
        });

        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareWeixinCircle(userView);
                }
            }
        });

        TextView dyBtn = findViewById(R.id.share_dy_btn);
        TextView dyFriendBtn = findViewById(R.id.share_dy_friend_btn);
        // Both dy buttons read the same isDyShareEnabled flag, so they are shown or hidden
        // together. The second line writes the same condition in negated form.
        dyBtn.setVisibility(AppSettings.getInstance().isDyShareEnabled() ? View.VISIBLE : View.GONE);
        dyFriendBtn.setVisibility(!AppSettings.getInstance().isDyShareEnabled() ? View.GONE : View.VISIBLE);

        findViewById(R.id.share_dy_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // These two handlers take the context from getContext() rather than from the
                // context field.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareByteDance(userView);
                }
            }
        });

        findViewById(R.id.share_dy_friend_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (shareListener != null) {
                    shareListener.onShareByteDanceFriends(userView);
                }
            }
        });

        findViewById(R.id.share_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (shareListener != null) {
                    shareListener.onSaveImage(userView);
                }
            }
        });

        findViewById(R.id.card_user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs only when popupInfo.autoDismiss is true; otherwise tapping the card does nothing.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clearing the field drops the popup's own reference to the context once it is dismissed.
        // Only the constructor sets this field, and onCreate never sets it again.
        context = null;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout holds the card container, the user fields, the role frame and the share
        // buttons that onCreate looks up.
        return R.layout.popup_card_share;
    }

}
