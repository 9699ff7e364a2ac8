/*
 * Reward popup for earned energy: onCreate shows the reward's picture and count according to
 * EnergyBean.getEnergyType(), optionally loads a banner ad, and picks which collect buttons to
 * show from the VIP state and whether a rewarded ad is ready. The collect, double and VIP-collect
 * buttons each report to the EnergyListener and then close the popup; the go-to-VIP button opens
 * VipActivity and leaves the popup open.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.normedex.diy.mvp.ui.entity.EnergyBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

import com.normedex.diy.mvp.ui.listener.AdCallback;
import com.normedex.diy.mvp.ui.listener.EnergyListener;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class EnergySuPopup extends CenterPopupView {

    /**
     * Read only in onCreate and showSpecialItem; a null bean skips the whole reward display.
     */
    private EnergyBean bean;
    private EnergyListener listener;

    private LinearLayout itemLayout;
    private RelativeLayout itemRl;
    private ImageView itemImage;
    private pl.droidsonroids.gif.GifImageView itemGif;
    private TextView itemNum;
    private ImageView getBtn;
    private ImageView doubleBtn;
    private ImageView toVipBtn;
    private ImageView vipBtn;
    /**
     * Set by whichever switch branch runs and applied to itemRl after the switch.
     */
    private LinearLayout.LayoutParams itemParams = null;
    private FrameLayout adContainer;

    public EnergySuPopup(@NonNull Context context, EnergyBean bean, EnergyListener listener) {
        super(context);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_energy_su_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        itemLayout = findViewById(R.id.popup_image_layout);
        itemRl = findViewById(R.id.popup_image_rl);
        itemImage = findViewById(R.id.popup_image_iv);
        itemGif = findViewById(R.id.popup_image_gif);
        itemNum = findViewById(R.id.popup_image_num);
        getBtn = findViewById(R.id.popup_get_btn);
        doubleBtn = findViewById(R.id.popup_double_btn);
        toVipBtn = findViewById(R.id.popup_to_vip_btn);
        vipBtn = findViewById(R.id.popup_vip_btn);

        adContainer = findViewById(R.id.ad_popup_view);

        // getContext() is cast to FragmentActivity here, so the popup must be created with a
        // FragmentActivity context. The ad container is hidden when ads are off, or later when the
        // callback reports the banner closed.
        if (AdManager.getInstance().isAdEnabled()) {
            AdManager.getInstance().showBannerAd((FragmentActivity) getContext(), adContainer,
                    "YOUR_AD_CODE_ID", 300, 0, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            if (adContainer != null) adContainer.setVisibility(View.GONE);
                        }
                    });
        } else {
            adContainer.setVisibility(View.GONE);
        }

        if (bean != null) {

            // Type 0 is gold shown side by side with its count; type 1 loads the cover and labels
            // it as furniture; types 2 to 8 and any other value go through showSpecialItem with a
            // category label, unknown types getting the 其他 label.
            switch (bean.getEnergyType()) {
                case 0:
                    itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    itemImage.setImageResource(R.drawable.ic_popup_gold);
                    // A count of 50 shows as " x 50" next to the gold icon.
                    itemNum.setText(" x "+bean.getNum());
                    break;
                case 1:
                    // A fixed 60dp square with a 5dp gap below, with the layout stacked vertically
                    // instead of side by side.
                    itemParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
                    itemParams.bottomMargin = DensityUtils.dp2px(5);
                    itemLayout.setOrientation(LinearLayout.VERTICAL);
                    itemImage.setBackgroundResource(R.drawable.ic_sign_item_w_bg);
                    itemImage.setPadding(DensityUtils.dp2px(5),DensityUtils.dp2px(5),DensityUtils.dp2px(5),DensityUtils.dp2px(5));
                    // Type 1 builds the URL with ImageLoader.getImageUrl, while showSpecialItem
                    // uses ImageLoader.toImageUrl.
                    ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(bean.getCover()), itemImage);
                    itemNum.setText("家具*"+bean.getName());
                    break;
                case 2:
                    showSpecialItem("贴纸");
                    break;
                case 3:
                    showSpecialItem("背景");
                    break;
                case 4:
                    showSpecialItem("字体");
                    break;
                case 5:
                    showSpecialItem("画笔");
                    break;
                case 6:
                    showSpecialItem("头像框");
                    break;
                case 7:
                    showSpecialItem("空间背景");
                    break;
                case 8:
                    showSpecialItem("人物装扮");
                    break;
                default:
                    showSpecialItem("其他");
                    break;
            }

            // itemParams is applied once, after the switch, so each branch only has to prepare it.
            itemRl.setLayoutParams(itemParams);
        }


        // VIP users see only the VIP collect button. Others always see the plain collect button
        // plus one more: double when a rewarded ad is ready, otherwise go-to-VIP. For example, a
        // non-VIP user with no rewarded ad loaded gets collect and go-to-VIP.
        if (UserPrefs.getInstance().isVip()) {
            getBtn.setVisibility(View.GONE);
            doubleBtn.setVisibility(View.GONE);
            toVipBtn.setVisibility(View.GONE);
            vipBtn.setVisibility(View.VISIBLE);

        } else {
            getBtn.setVisibility(View.VISIBLE);
            vipBtn.setVisibility(View.GONE);

            if (AdManager.getInstance().isRewardReady()) {
                doubleBtn.setVisibility(View.VISIBLE);
                toVipBtn.setVisibility(View.GONE);
            } else {
                doubleBtn.setVisibility(View.GONE);
                toVipBtn.setVisibility(View.VISIBLE);
            }

        }

        // Opens VipActivity without notifying the listener or closing, so the popup is still
        // showing when the user returns; the cast needs an Activity context.
        toVipBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                VipActivity.startActivity((Activity) getContext(), "开通会员");
            }
        });

        getBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The receive buttons notify the listener before calling dismiss(), so the callback runs
                // while the popup's views are still set.
                if (listener != null) listener.onCollect();
                dismiss();
            }
        });

        // Reports onDouble and closes; shown only when a rewarded ad was ready at onCreate.
        doubleBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) listener.onDouble();
                dismiss();
            }
        });

        // Shown only to VIP users; reports onVipCollect and closes.
        vipBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) listener.onVipCollect();
                dismiss();
            }
        });

    }

    /**
     * Shared display for every category except gold and furniture: the same 60dp tile as type 1,
     * then a label of the form category*name, such as 背景*Sky for a type 3 item named Sky.
     */
    private void showSpecialItem(String name) {
        try {
            itemParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
            itemParams.bottomMargin = DensityUtils.dp2px(5);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemImage.setBackgroundResource(R.drawable.ic_sign_item_w_bg);
            itemImage.setPadding(DensityUtils.dp2px(5),DensityUtils.dp2px(5),DensityUtils.dp2px(5),DensityUtils.dp2px(5));
            // The check is by suffix and case-sensitive: a cover ending in .gif goes to the
            // GifImageView, anything else, such as .png or .GIF, goes to the ImageView, and the
            // other view is hidden. A null cover throws here, and the catch leaves the label
            // unset.
            if (bean.getCover().endsWith(".gif")) {
                itemImage.setVisibility(View.GONE);
                itemGif.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadGif(getContext(), ImageLoader.toImageUrl(bean.getCover()), itemGif);
            } else {
                itemImage.setVisibility(View.VISIBLE);
                itemGif.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(getContext(), ImageLoader.toImageUrl(bean.getCover()), itemImage);
            }
            itemNum.setText(name+"*"+bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
