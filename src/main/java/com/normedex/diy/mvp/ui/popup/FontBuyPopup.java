/*
 * Fills a centered font-unlock popup from one font item and passes the user's choice to a
 * FontBuyCallback. onCreate binds the views and chooses which action to show. The choice uses the
 * item's owned flag, its unlock type, the VIP flag in UserPrefs and the video-unlock switch in
 * AdManager. The action listeners are attached only when an item is given, while the own,
 * agreement, backdrop and close handlers are always attached. Get, VIP and video clicks call back
 * and then dismiss the popup, while buy and close only call back.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.FontBuyCallback;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.RoundishImageView;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.api.UrlConstants;

/**
 * 字体购买弹窗
 */
public class FontBuyPopup extends CenterPopupView {
    private TextView fontName, ownButton, buyText, serviceStatement, complaintText;
    private RoundishImageView fontImage;
    private LinearLayout getLayout, vipVideoLayout;
    private ImageView vipIcon, videoButton, toVipButton;
    /**
     * Font being offered. When it is null, the name, image and action views stay as the layout
     * defines them, and the get, VIP, video and buy listeners are never attached.
     */
    private MSItemBean item;
    /**
     * Receives the get, VIP, video, buy and close choices; every call site checks it for null
     * first.
     */
    private FontBuyCallback callback;

    public FontBuyPopup(@NonNull Context context, MSItemBean item, FontBuyCallback callback) {
        super(context);
        this.item = item;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_font_buy_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fontName = findViewById(R.id.popup_font_name);
        fontImage = findViewById(R.id.popup_font_image);
        getLayout = findViewById(R.id.popup_get_btn);
        vipIcon = findViewById(R.id.popup_get_vip);
        toVipButton = findViewById(R.id.popup_to_vip_btn);
        videoButton = findViewById(R.id.popup_video_btn);
        buyText = findViewById(R.id.popup_pay_buy);
        ownButton = findViewById(R.id.popup_own_btn);
        vipVideoLayout = findViewById(R.id.popup_vip_video_ll);
        serviceStatement = findViewById(R.id.popup_service_statement);
        complaintText = findViewById(R.id.popup_infringement_complaint);

        // setFlags replaces the whole paint flag set with underline alone, so anti-aliasing is
        // switched back on right after. Swapping the two calls would drop anti-aliasing.
        serviceStatement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceStatement.getPaint().setAntiAlias(true);
        complaintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        complaintText.getPaint().setAntiAlias(true);

        if (item != null){
            fontName.setText(item.getName());
            ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(item.getImage()), fontImage);
            // An owned value of 1 shows only the own button; any other value goes on to the unlock
            // choice below.
            if (item.getOwned() == 1){
                ownButton.setVisibility(VISIBLE);
                getLayout.setVisibility(GONE);
                vipVideoLayout.setVisibility(GONE);
                buyText.setVisibility(GONE);
            }else {
                // All four action views are hidden first, so each branch below only reveals its
                // own. An unlock type that no branch matches, such as 1 for a non-VIP user, leaves
                // no action visible.
                ownButton.setVisibility(GONE);
                getLayout.setVisibility(GONE);
                vipVideoLayout.setVisibility(GONE);
                buyText.setVisibility(GONE);
                // Type 4 is checked before the VIP flag, so a priced font shows its price even to
                // a VIP user. With a price of 6 the text reads "￥6 解锁".
                if (4 == item.getUnlockType()) {
                    buyText.setVisibility(VISIBLE);
                    buyText.setText("￥" + item.getPrice() + " 解锁");
                } else if (UserPrefs.getInstance().isVip()) {
                    getLayout.setVisibility(VISIBLE);
                    vipIcon.setVisibility(VISIBLE);
                    getLayout.setBackgroundResource(R.drawable.popup_red_bg_btn);
                } else {
                    switch (item.getUnlockType()) {
                        case 2:
                            // With video unlock switched on, the VIP/video row is stretched to
                            // full width with 20dp side margins. Otherwise type 2 falls back to
                            // the same yellow get button, without the VIP icon, as type 3.
                            if (AdManager.getInstance().isVideoUnlockEnabled()) {
                                vipVideoLayout.setVisibility(VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipVideoLayout.getLayoutParams();
                                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = DensityUtils.dip2px(getContext(), 20);
                                params.rightMargin = DensityUtils.dip2px(getContext(), 20);
                                vipVideoLayout.setLayoutParams(params);
                            }else {
                                getLayout.setVisibility(VISIBLE);
                                vipIcon.setVisibility(GONE);
                                getLayout.setBackgroundResource(R.drawable.popup_yellow_bg_btn);
                            }
                            break;
                        case 3:
                            getLayout.setVisibility(VISIBLE);
                            vipIcon.setVisibility(GONE);
                            getLayout.setBackgroundResource(R.drawable.popup_yellow_bg_btn);
                            break;
                        case 5:
                            // Type 5 shows the same row but hides its video button, leaving only
                            // the VIP entry, and narrows the row with 70dp margins on each side.
                            vipVideoLayout.setVisibility(VISIBLE);
                            videoButton.setVisibility(GONE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipVideoLayout.getLayoutParams();
                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.leftMargin = DensityUtils.dip2px(getContext(), 70);
                            params.rightMargin = DensityUtils.dip2px(getContext(), 70);
                            vipVideoLayout.setLayoutParams(params);
                            break;
                    }
                }
            }

            // The dismiss call sits inside the null check, so without a callback a click only
            // plays the sound and the popup stays open.
            getLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    new SoundPoolUtil(getContext()).getSoundOne();
                    if (callback != null) {
                        callback.onGet();
                        dialog.dismiss();
                    }
                }
            });

            toVipButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    new SoundPoolUtil(getContext()).getSoundOne();
                    if (callback != null) {
                        callback.onToVip();
                        dialog.dismiss();
                    }
                }
            });

            videoButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    new SoundPoolUtil(getContext()).getSoundOne();
                    if (callback != null) {
                        callback.onVideo();
                        dialog.dismiss();
                    }
                }
            });
            // Unlike the get, VIP and video actions, buying does not dismiss the popup here.
            buyText.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    new SoundPoolUtil(getContext()).getSoundOne();
                    if (callback != null) {
                        callback.onBuy();
                    }
                }
            });
        }

        // The own button is wired even when there is no item. It needs no callback and only plays
        // a sound and closes the popup.
        ownButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                dialog.dismiss();
            }
        });

        serviceStatement.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // getContext() is cast to Activity before AgreementActivity is opened, so the
                // popup must be created with an Activity context or the cast throws
                // ClassCastException.
                AgreementActivity.startActivity((Activity) getContext(), "4");
            }
        });

        complaintText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                AgreementActivity.startActivity((Activity) getContext(), "5");
            }
        });

        // A tap on the font_buy_layout view dismisses the popup without calling any callback.
        findViewById(R.id.font_buy_layout).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dialog.dismiss();
            }
        });

        // Close only reports onClose and does not dismiss here, so the popup stays shown unless
        // something else dismisses it.
        findViewById(R.id.popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }
}
