/*
 * Builds the styling of the one-key login page for OneKeyLoginManager, shown as a dialog, and adds
 * a bottom row of QQ, WeChat and phone login buttons. The buttons report to an
 * OnOtherLoginListener, which OneKeyLogin supplies when it opens the page. OneKeyLogin calls
 * setPrivacyLayoutVisible once the page has opened.
 */
package com.normedex.diy.thirdLogin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;
import com.normedex.diy.R;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

public class ConfigUtils {

    private static RelativeLayout privacyLayout;

    /**
     * Does nothing while privacyLayout is null.
     */
    public static void setPrivacyLayoutVisible() {
        if (privacyLayout != null) {
            privacyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call inflates a fresh custom row and attaches new click listeners, so every returned
     * config carries its own views.
     */
    public static ShanYanUIConfig getConfig(final Context context, final OnOtherLoginListener otherLoginListener) {
        Drawable logBtnImg = context.getResources().getDrawable(R.drawable.login_one);

        Drawable authBgImg = context.getResources().getDrawable(R.drawable.login_bg);

        Drawable checkedImg = context.getResources().getDrawable(R.drawable.ic_check_s);

        Drawable uncheckedImg = context.getResources().getDrawable(R.drawable.ic_check_n);

        // The row is inflated without a parent, so its layout params are set by hand: centered
        // horizontally, on the bottom edge and 20dp above it.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_login_other, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(context, 20));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(layoutParams);

        relativeLayout.findViewById(R.id.login_qq_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (otherLoginListener != null) {
                    // Each button acts only while the SDK's agreement checkbox is ticked;
                    // otherwise a toast asks the user to tick it. Nothing happens at all when the
                    // listener is null.
                    if (OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                        otherLoginListener.onQQClick();
                    } else {
                        ToastUtils.showShort("请勾选协议");
                    }
                }
            }
        });
        relativeLayout.findViewById(R.id.login_wechat_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (otherLoginListener != null) {
                    if (OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                        otherLoginListener.onWXClick();
                    } else {
                        ToastUtils.showShort("请勾选协议");
                    }
                }
            }
        });
        relativeLayout.findViewById(R.id.login_phone_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (otherLoginListener != null) {
                    if (OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                        otherLoginListener.onPhoneClick();
                    } else {
                        ToastUtils.showShort("请勾选协议");
                    }
                }
            }
        });

        // The page is a dialog sized from the screen width minus 50 and placed from half the
        // screen height. The login button has empty text at size 0, so only its image shows. The
        // two agreement links open HTML files bundled in the app's assets, and the custom row is
        // added last.
        return new ShanYanUIConfig.Builder()
                //弹窗模式
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(context, true) - 50, 340, 0, AbScreenUtils.getScreenHeight(context, true) / 2 - AbScreenUtils.dp2px(context, 165), false)
                //页面背景图片
                .setAuthBGImgPath(authBgImg)
                //隐藏导航栏
                .setAuthNavHidden(true)
                //隐藏logo
                .setLogoHidden(true)
                //手机号
                .setNumFieldOffsetY(95)
                .setNumberSize(22)
                .setNumberColor(Color.parseColor("#5E1F23"))
                .setNumberBold(true)
                //登录按钮
                .setLogBtnOffsetY(160)
                .setLogBtnWidth(164)
                .setLogBtnText("")
                .setLogBtnTextSize(0)
                .setLogBtnImgPath(logBtnImg)
                //标语
                .setSloganOffsetY(133)
                .setSloganTextSize(10)
                .setSloganTextColor(Color.parseColor("#5E1F23"))
                //自定义checkbox
                .setCheckedImgPath(checkedImg)
                .setUncheckedImgPath(uncheckedImg)
                .setCheckBoxWH(15, 15)
                .setcheckBoxOffsetXY(0, 5)
                //隐私协议
                .setPrivacyState(false)
                .setCheckBoxHidden(false)
                .setPrivacyOffsetBottomY(70)
                .setPrivacyOffsetX(40)
                .setPrivacyOffsetGravityLeft(true)
                .setAppPrivacyColor(Color.parseColor("#5E1F23"), Color.parseColor("#5E1F23"))
                .setAppPrivacyOne("用户协议", "file:///android_asset/useragreement.html")
                .setAppPrivacyTwo("隐私政策", "file:///android_asset/privacy.html")
                .setPrivacyText("同意", "和", "", "", "并授权获取本机号码")

                // 添加自定义控件
                .addCustomView(relativeLayout, true, false, null)

                .build();
    }
}
