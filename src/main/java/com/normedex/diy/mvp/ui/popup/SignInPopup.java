/*
 * Centered dialog that shows a sign-in reward described by a SignInBean and offers matching claim
 * buttons. onCreate fills the picture and label according to the reward type. It then shows either
 * a row of reward-ad buttons (collect, and optionally double) or a single get button. Each button
 * plays a sound, notifies the SignInCallback and dismisses. Separately from the bean, an express
 * ad is loaded into its container when the sign-in ad switch in AdManager is on; otherwise the
 * container is hidden.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.normedex.diy.mvp.ui.listener.SignInCallback;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import pl.droidsonroids.gif.GifImageView;

import com.normedex.diy.mvp.ui.listener.AdCallback;

/**
 * 签到出现
 */

public class SignInPopup extends CenterPopupView {
    /**
     * May be null; in that case no reward content or buttons are configured, and only the ad
     * handling runs.
     */
    private SignInBean bean;
    /**
     * May be null; every click handler checks it before calling and dismisses either way.
     */
    private SignInCallback listener;

    private LinearLayout adBtnLayout;
    private ImageView collectButton;
    private ImageView doubleButton;
    private LinearLayout videoButton;
    private LinearLayout vipButton;
    private ImageView getButton;

    private ImageView image;
    private TextView numText;
    private GifImageView gifImage;
    private FrameLayout adLayout;

    public SignInPopup(@NonNull Context context, SignInBean bean, SignInCallback listener) {
        super(context);
        this.bean = bean;
        this.listener = listener;
    }

    /**
     * Used for every type other than 0 and 1. It picks the animated view when url ends in .gif and
     * the static view otherwise, hiding the other one so only one shows. The picture loads only
     * when the bean has a non-empty image, yet the label type*name is always set, for example
     * 贴纸*name. Any exception is caught and printed so the popup still opens.
     */
    private void showSignItem(String type, String url) {
        try {
            if (!StringUtils.isEmpty(bean.getImg())) {
                if (url.endsWith(".gif")) {
                    image.setVisibility(GONE);
                    gifImage.setVisibility(VISIBLE);
                    ImageLoader.getInstance().loadGif(getContext(), ImageLoader.getImageUrl(url), gifImage);
                } else {
                    image.setVisibility(VISIBLE);
                    gifImage.setVisibility(GONE);
                    ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(url), image);
                }
            }
            numText.setText(type + "*" + bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        adBtnLayout = (LinearLayout) findViewById(R.id.popup_sign_in_ad_btn_layout);
        image = (ImageView) findViewById(R.id.popup_sign_in_image);
        gifImage = (GifImageView) findViewById(R.id.popup_sign_in_gif);
        numText = (TextView) findViewById(R.id.popup_sign_in_num);
        collectButton = (ImageView) findViewById(R.id.popup_collect_btn);
        doubleButton = (ImageView) findViewById(R.id.popup_double_btn);
        videoButton = (LinearLayout) findViewById(R.id.popup_video_btn);
        vipButton = (LinearLayout) findViewById(R.id.popup_vip_btn);
        getButton = (ImageView) findViewById(R.id.popup_sign_in_get);
        adLayout = (FrameLayout) findViewById(R.id.ad_popup_view);

        if (bean != null) {
            // Types 0 and 1 are handled inline. Type 0 uses a bundled drawable and shows the count
            // from getNum. Type 1 loads the remote image into the static view and shows the name.
            // Every other type, including unknown ones, goes through showSignItem with its own
            // label.
            switch (bean.getType()) {
                case 0: //喵爪
                    image.setImageResource(R.drawable.sign_mz_icon);
                    numText.setText("喵爪*" + bean.getNum());
                    break;
                case 1: //家具
                    if (!StringUtils.isEmpty(bean.getImg()))
                        ImageLoader.getInstance().loadImage(getContext(), ImageLoader.getImageUrl(bean.getImg()), image);
                    numText.setText("家具*" + bean.getName());
                    break;
                case 2: //贴纸
                    showSignItem("贴纸", bean.getImg());
                    break;
                case 3: //背景
                    showSignItem("背景", bean.getImg());
                    break;
                case 4: //字体
                    showSignItem("字体", bean.getImg());
                    break;
                case 5: //画笔
                    showSignItem("画笔", bean.getImg());
                    break;
                case 6: //头像框
                    showSignItem("头像框", bean.getImg());
                    break;
                case 7: //空间背景
                    showSignItem("空间背景", bean.getImg());
                    break;
                case 8: //人物装扮
                    showSignItem("人物装扮", bean.getImg());
                    break;
                case 9: //宠物装扮
                    showSignItem("宠物装扮", bean.getImg());
                    break;
                default:
                    showSignItem("其他", bean.getImg());
                    break;
            }
            // The ad-button row is used only for type 0, and then only when the user is not VIP or
            // reward ads are enabled. For example, a VIP with reward ads off, or any type other
            // than 0, gets the single get button instead.
            if (bean.getType() == 0 && (!UserPrefs.getInstance().isVip() || AdManager.getInstance().isRewardAdEnabled())) {
                adBtnLayout.setVisibility(VISIBLE);
                getButton.setVisibility(GONE);
                //喵爪
                collectButton.setVisibility(GONE);
                doubleButton.setVisibility(GONE);
                videoButton.setVisibility(GONE);
                vipButton.setVisibility(GONE);
                if (bean.getType() == 0) {
                    collectButton.setVisibility(VISIBLE);
                    // Doubling needs both the bean's doubleFlag equal to 1 and reward ads enabled;
                    // otherwise only collect is offered.
                    if (bean.getDoubleFlag() == 1 && AdManager.getInstance().isRewardAdEnabled()) {
                        doubleButton.setVisibility(VISIBLE);
                    }
                } else {
                    if (UserPrefs.getInstance().isVip())
                        vipButton.setVisibility(VISIBLE);
                    else
                        videoButton.setVisibility(VISIBLE);
                }
                // Each button calls its own callback (collect, double, video, vip) before dismiss
                // is requested, so the caller is notified first.
                collectButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        new SoundPoolUtil(getContext()).getSoundOne();
                        if (listener != null)
                            listener.onCollect();
                        SignInPopup.this.dismiss();
                    }
                });
                doubleButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        new SoundPoolUtil(getContext()).getSoundOne();
                        if (listener != null)
                            listener.onDouble();
                        SignInPopup.this.dismiss();
                    }
                });
                videoButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        new SoundPoolUtil(getContext()).getSoundOne();
                        if (listener != null)
                            listener.onVideo();
                        SignInPopup.this.dismiss();
                    }
                });
                vipButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        new SoundPoolUtil(getContext()).getSoundOne();
                        if (listener != null)
                            listener.onVip();
                        SignInPopup.this.dismiss();
                    }
                });
            } else {
                adBtnLayout.setVisibility(GONE);
                getButton.setVisibility(VISIBLE);
                // Claim path for every other case, reporting through onGet.
                getButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        new SoundPoolUtil(getContext()).getSoundOne();
                        if (listener != null)
                            listener.onGet();
                        SignInPopup.this.dismiss();
                    }
                });
            }
        }
        // Ad loading does not depend on the bean, so it also runs when bean is null. The context
        // is cast to FragmentActivity, so the popup must be built with one, or this throws a
        // ClassCastException.
        if (AdManager.getInstance().isSignInAdEnabled()) {
            //添加广告
            AdManager.getInstance().loadExpressAd((FragmentActivity) getContext(), adLayout, "YOUR_AD_SLOT_ID", 300, 0, new AdCallback() {
                @Override
                public void onAdClosed() {
                    // Setting the container to GONE once the ad closes removes it from the layout
                    // entirely.
                    if (adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_in;
    }
}
