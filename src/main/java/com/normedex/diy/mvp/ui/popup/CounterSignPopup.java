/*
 * Shows a centered make-up sign-in popup for one SignInBean reward. It draws the reward image and
 * label from the bean's type, builds up to three payment choices from the bean's flags, and
 * reports the choice through CountSignCallback. The flag checks run in the order "1", "2", "3",
 * and later checks overwrite the gold row's icon, text, margins and selectedType set by earlier
 * ones. The gold row reports selectedType, the ad icon reports 3, and the VIP icon opens
 * VipActivity instead of calling the listener. A popup ad is requested for adContainer whether or
 * not the bean is null.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.CountSignCallback;
import pl.droidsonroids.gif.GifImageView;

import com.normedex.diy.mvp.ui.listener.AdCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class CounterSignPopup extends CenterPopupView {

    private ImageView staticImage;
    private GifImageView gifImage;
    private TextView imageNumText;
    private LinearLayout goldLayout;
    private ImageView countersignImage;
    private TextView countText;
    private ImageView vipIcon;
    private ImageView adIcon;
    private SignInBean signInBean;
    /**
     * Value the gold row reports. It stays 0 unless flag "1" applies or flag "2" applies to a VIP
     * user.
     */
    private int selectedType = 0; // 1金币 2vip
    private CountSignCallback listener;
    private FrameLayout adContainer;

    public CounterSignPopup(@NonNull Context context, SignInBean signInBean, CountSignCallback listener) {
        super(context);
        this.signInBean = signInBean;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_countersign_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        staticImage = findViewById(R.id.popup_image_iv);
        gifImage = findViewById(R.id.popup_image_gif);
        imageNumText = findViewById(R.id.popup_image_num);
        goldLayout = findViewById(R.id.popup_countersign_gold);
        vipIcon = findViewById(R.id.popup_countersign_vip);
        adIcon = findViewById(R.id.popup_countersign_ad);
        countersignImage = findViewById(R.id.popup_countersign_image);
        countText = findViewById(R.id.popup_countersign_num);
        adContainer = findViewById(R.id.ad_popup_view);
        // With a null bean, no image, label or click listener is set up, so tapping the choice
        // rows does nothing.
        if (signInBean != null) {
            // Types 0 and 1 are drawn inline into the static image. Every other type, including
            // unknown ones through default, goes through bindItem with a label, and bindItem also
            // handles GIF URLs.
            switch (signInBean.getType()) {
                case 0: // 喵爪
                    staticImage.setImageResource(R.drawable.sign_mz_icon);
                    imageNumText.setText("喵爪" + "* " + signInBean.getCount());
                    break;
                case 1: // 家具
                    // An empty URL leaves staticImage without a loaded image, but the label is
                    // still set.
                    if (!StringUtils.isEmpty(signInBean.getImageUrl())) {
                        ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(signInBean.getImageUrl()), staticImage);
                    }
                    imageNumText.setText("家具" + "*" + signInBean.getName());
                    break;
                case 2: // 贴纸
                    bindItem("贴纸");
                    break;
                case 3: // 背景
                    bindItem("背景");
                    break;
                case 4: // 字体
                    bindItem("字体");
                    break;
                case 5: // 画笔
                    bindItem("画笔");
                    break;
                case 6: // 头像框
                    bindItem("头像框");
                    break;
                case 7: // 空间背景
                    bindItem("空间背景");
                    break;
                case 8: // 人物装扮
                    bindItem("人物装扮");
                    break;
                case 9: // 宠物装扮
                    bindItem("宠物装扮");
                    break;
                default:
                    bindItem("其他");
                    break;
            }
            // Flag "1" makes the gold row a price payment. The coin image is assigned but hidden,
            // so only the price text shows, and the row gets a 15 dp right margin.
            if (signInBean.getFlags().contains("1")) {
                goldLayout.setVisibility(VISIBLE);
                vipIcon.setVisibility(GONE);
                countersignImage.setImageResource(R.drawable.ic_gold);
                countersignImage.setVisibility(GONE);
                countText.setText("支付" + signInBean.getPrice() + "个喵爪");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goldLayout.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 15.0F);
                goldLayout.setLayoutParams(layoutParams);
                selectedType = 1;
            }
            // Flag "2" depends on VIP status from UserPrefs. For a VIP user, the gold row is
            // reused as a VIP make-up option: it replaces any price text from flag "1", clears the
            // margin and sets selectedType to 2. For other users, only the separate VIP icon is
            // shown.
            if (signInBean.getFlags().contains("2")) {
                boolean vip = UserPrefs.getInstance().isVip();
                if (vip) {
                    goldLayout.setVisibility(VISIBLE);
                    vipIcon.setVisibility(GONE);
                    countersignImage.setVisibility(VISIBLE);
                    countersignImage.setImageResource(R.drawable.user_vip_s_icon);
                    countText.setText("补签");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goldLayout.getLayoutParams();
                    layoutParams.rightMargin = 0;
                    goldLayout.setLayoutParams(layoutParams);
                    selectedType = 2;
                } else {
                    vipIcon.setVisibility(VISIBLE);
                    // The VIP icon's right margin is cleared only when the gold row is also
                    // visible.
                    if (goldLayout.getVisibility() == VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipIcon.getLayoutParams();
                        layoutParams.rightMargin = 0;
                        vipIcon.setLayoutParams(layoutParams);
                    }
                }

            }
            // Flag "3" shows the ad icon only when AdManager reports ads enabled. It then gives
            // the VIP icon a 15 dp right margin, replacing any 0 margin set above.
            if (signInBean.getFlags().contains("3")) {
                if (AdManager.getInstance().isAdEnabled()) {
                    adIcon.setVisibility(VISIBLE);
                    if (adIcon.getVisibility() == VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipIcon.getLayoutParams();
                        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 15.0F);
                        vipIcon.setLayoutParams(layoutParams);
                    }
                } else {
                    adIcon.setVisibility(GONE);
                }
            }
            // Listeners are attached whatever the flags are, but views left GONE cannot be tapped.
            vipIcon.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    SoundPoolUtil logger = new SoundPoolUtil(getContext());
                    logger.getSoundOne();

                    // The cast requires the popup's context to be an Activity.
                    VipActivity.startActivity((Activity) getContext(), "开通会员");
                    dismiss();
                }
            });
            adIcon.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    SoundPoolUtil logger = new SoundPoolUtil(getContext());
                    logger.getSoundOne();

                    if (listener != null) {
                        listener.onSelect(3);
                    }
                    dismiss();
                }
            });
            goldLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    SoundPoolUtil logger = new SoundPoolUtil(getContext());
                    logger.getSoundOne();

                    if (listener != null) {
                        // Example: flags "1" and "2" for a VIP user give 2, flag "1" alone gives
                        // 1, and flag "2" alone for a VIP user also gives 2.
                        listener.onSelect(selectedType);
                    }
                    dismiss();
                }
            });

        }

        // Runs even when signInBean is null, and the cast requires a FragmentActivity context. The
        // container is hidden when popup ads are off, or later when the ad reports it was closed.
        if (AdManager.getInstance().isPopupAdEnabled()) {
            AdManager.getInstance().showPopupAd((FragmentActivity) getContext(), adContainer, "YOUR_AD_SLOT_ID", 300, 0, new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (adContainer != null)
                        adContainer.setVisibility(GONE);
                }
            });
        } else {
            adContainer.setVisibility(GONE);
        }

    }

    /**
     * Binds a non-inline reward type. A URL ending in ".gif" goes to the GIF view with the static
     * view hidden, and any other non-empty URL goes to the static view. The label is the type,
     * then "*", then the bean's name. Exceptions are caught and printed, so a failure while
     * loading can leave the label unset.
     */
    private void bindItem(String type) {
        try {
            if (!StringUtils.isEmpty(signInBean.getImageUrl())) {
                if (signInBean.getImageUrl().endsWith(".gif")) {
                    staticImage.setVisibility(GONE);
                    gifImage.setVisibility(VISIBLE);
                    ImageLoader.getInstance().loadGif(getContext(), ImageLoader.getImageUrl(signInBean.getImageUrl()), gifImage);
                } else {
                    staticImage.setVisibility(VISIBLE);
                    gifImage.setVisibility(GONE);
                    ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(signInBean.getImageUrl()), staticImage);
                }
            }
            imageNumText.setText(type + "*" + signInBean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
