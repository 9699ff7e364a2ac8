/*
 * Gives the app's MVP activities shared behaviour. onCreate installs an inflater factory that
 * applies BaseApp.typeface to every inflated TextView and registers with EventBus; onDestroy
 * unregisters, destroys the presenter and dismisses the loading dialog and login popup. The login
 * flow starts in BaseLogin, which opens one-key auth through OneKeyLogin. It routes QQ and WX
 * choices to their helper classes and falls back to a LoginPopup, and results reach the caller's
 * OnRegisterLoginListener. Every activity result is also forwarded to QQThirdUtils.
 */
package com.normedex.diy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnAuthClickListener;
import com.normedex.diy.mvp.ui.listener.OnRegisterLoginListener;
import com.normedex.diy.mvp.ui.popup.LoadingDialog;
import com.normedex.diy.mvp.ui.popup.LoginPopup;
import com.normedex.diy.thirdLogin.OnLoginListener;
import com.normedex.diy.thirdLogin.OneKeyLogin;
import com.normedex.diy.thirdLogin.QQThirdUtils;
import com.normedex.diy.thirdLogin.WXThirdUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.bar.StatusBarUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.simple.eventbus.EventBus;

public abstract class LBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * Set to this in onStart and reset to null in onDestroy, so it is null before the first
     * onStart.
     */
    public Activity mActivity = null;
    /**
     * Created on first onStart or by getLoadDialog, and set to null in onDestroy.
     */
    private LoadingDialog lDialog;

    /**
     * Replaced each time BaseLoginOtherLogin runs; an earlier popup is not dismissed first.
     */
    private BasePopupView loginPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //给所有TextView设置统一字体
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(final View parent, final String name,
                                     final Context context, final AttributeSet attrs) {
                // Delegating to AppCompat's createView keeps AppCompat's widget substitution while
                // still letting this factory set the font.
                AppCompatDelegate delegate = getDelegate();
                View view = null;
                try {
                    // Any failure, OutOfMemoryError included, is printed and leaves view null. The
                    // inflater then builds the view itself, and that view does not get the
                    // typeface.
                    view = delegate.createView(parent, name, context, attrs);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
                // instanceof also matches TextView subclasses such as Button and EditText, so they
                // get the font as well.
                if (view != null && view instanceof TextView) {
                    ((TextView)view).setTypeface(BaseApp.typeface);
                }
                return view;
            }
        });
        // Comes after setFactory on purpose. A LayoutInflater accepts only one factory, and
        // AppCompat skips installing its own when one is already set. Swapping the order would
        // make setFactory throw IllegalStateException.
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy; the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }


    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the requestCode, to a new QQThirdUtils instance.
        QQThirdUtils qqThirdUtils = new QQThirdUtils();
        qqThirdUtils.onActivityResultData(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    public void setStatusBar(View view) {
        StatusBarUtils.setImmersiveStatusBar(this, view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //初始化加载动画
        if (lDialog == null) {
            lDialog = new LoadingDialog(this);
        }
        mActivity = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // The presenter is destroyed and then dropped, so it is not used after the activity is
            // gone.
            mPresenter.onDestroy();//释放资源
        }
        this.mPresenter = null;
        // The dialog is dismissed while the window still exists. After lDialog is set to null,
        // showDialog and setDialogTitle do nothing.
        if (lDialog != null && lDialog.isShowing()) {
            lDialog.dismiss();
        }
        lDialog = null;
        if (loginPopup != null && loginPopup.isShow()) {
            loginPopup.dismiss();
        }
        loginPopup = null;
        mActivity = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private long lastClickTime;

    /**
     * True when called again within half a second of the last call that returned false.
     */
    public boolean isFastClick() {
        // The first call returns false, since lastClickTime starts at 0. For calls at 1000, 1300
        // and 1600 ms: 1000 returns false and stores 1000. 1300 returns true and stores nothing.
        // 1600 returns false because 600 is at least 500.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Shares a picture to the platform. view is the view the picture was drawn from, when there is
     * one; the share itself only needs the bitmap. The result is told in a toast.
     */
    public void shareImage(SHARE_MEDIA platform, Bitmap bitmap, View view) {
        // A null bitmap shows a failure toast and returns before any share starts.
        if (bitmap == null) {
            ToastUtils.showToast("分享失败,请重试");
            return;
        }
        UMImage image = new UMImage(this, bitmap);
        // The thumbnail is built from the same bitmap as the full image.
        image.setThumb(new UMImage(this, bitmap));
        // Each outcome callback maps to its own toast; onStart does nothing.
        new ShareAction(this).setPlatform(platform).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.showToast("取消分享");
            }
        }).share();
    }

    public void showDialog() {
        try {
            // Skipped while the activity is finishing. Anything show throws is printed instead of
            // crashing.
            if (!isFinishing()) {
                if (lDialog != null && !lDialog.isShowing()) {
                    lDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideDialog() {
        try {
            // After dismissing, the text is reset to " 加载中...", so a title from setDialogTitle
            // lasts for one showing only.
            if (!isDestroyed()) {
                if (lDialog != null && lDialog.isShowing()) {
                    lDialog.dismiss();
                    lDialog.setText(" 加载中...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog when it is null, for example when called before onStart or after
     * onDestroy.
     */
    public LoadingDialog getLoadDialog() {
        if (lDialog != null) {
            return lDialog;
        } else {
            lDialog = new LoadingDialog(this);
            return lDialog;
        }
    }

    public void setDialogTitle(String title) {
        // Does nothing while the dialog has not been created, so that title is lost.
        if (lDialog != null) {
            try {
                lDialog.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called by a subclass at the end of its initData, after its first load was started. Does
     * nothing here; a screen overrides it for work that needs its views and adapters set up.
     */
    protected void onInitFinished() {
    }

    /***
     * 获取音效1
     */
    public void getSoundOne() {
        // Each call builds a new SoundPoolUtil from the application context.
        SoundPoolUtil soundPoolUtil = new SoundPoolUtil(getApplicationContext());
        soundPoolUtil.getSoundOne();
    }

    /***
     * 获取音效2
     */
    public void getSoundTwo() {
        SoundPoolUtil soundPoolUtil = new SoundPoolUtil(getApplicationContext());
        soundPoolUtil.getSoundTwo();
    }

    /***
     * 是否关闭&&打开&音乐
     * @param isMusic
     */
    public void setMusicOpen(boolean isMusic) {
        // Acts only when is_open_music (the user's music setting) is true. Otherwise nothing is
        // posted. The setting itself is left unchanged either way.
        SPUtils spUtils = SPUtils.getInstance("sound_music_sp");
        if (spUtils.getBoolean("is_open_music", false)) {
            if (isMusic) {
                // The value posted equals isMusic; subscribers to the "stop_or_play_music" tag
                // receive it.
                EventBus.getDefault().post(true, "stop_or_play_music");
            } else {
                EventBus.getDefault().post(false, "stop_or_play_music");
            }
        }
    }

    /***
     * 方法名：BaseLogin
     * 功能：获取一键登录方式的回调
     * 参数：onRegisterLoginListener 回调接口
     */
    public void BaseLogin(OnRegisterLoginListener onRegisterLoginListener) {
        // OneKeyLogin is taken from the application context. The token is passed on only when a
        // listener is given. The QQ and WX choices start their logins directly, and any other
        // choice opens the login popup.
        OneKeyLogin oneKeyLogin = OneKeyLogin.getInstance(getApplicationContext());
        oneKeyLogin.openLoginAuth(new OnLoginListener() {
            @Override
            public void onOneKeyLogin(String token) {
                if (onRegisterLoginListener != null) {
                    onRegisterLoginListener.onOneKeyLogin(token);
                }
            }

            @Override
            public void onQQLogin() {
                QQThirdUtils qqThirdUtils = new QQThirdUtils();
                qqThirdUtils.registerLoginQQ(getApplicationContext(), LBaseActivity.this);
            }

            @Override
            public void onWXLogin() {
                WXThirdUtils wxThirdUtils = new WXThirdUtils();
                wxThirdUtils.registerLoginWX(getApplicationContext());
            }

            @Override
            public void onOtherLogin(boolean isloginWay) {
                // The isloginWay flag from the auth screen is passed through unchanged as the
                // popup's loginWay.
                BaseLoginOtherLogin(onRegisterLoginListener, isloginWay);
            }

        });
    }

    /***
     * 方法名：BaseLoginOtherLogin
     * 功能：其他登录方式的回调
     * 参数：onRegisterLoginListener 回调接口
     */
    private void BaseLoginOtherLogin(OnRegisterLoginListener onRegisterLoginListener, boolean loginWay) {
        // A new popup is built for each call, and loginPopup is overwritten so that dismissLogin
        // and onDestroy act on the latest one.
        loginPopup = new XPopup.Builder(this)
                .asCustom(new LoginPopup(this, loginWay,
                        new OnAuthClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.login_get_yzm://获取验证码
                                        try {
                                            if (onRegisterLoginListener != null) {
                                                // The value comes from the clicked view's tag. A
                                                // null tag throws here; the exception is caught and
                                                // printed, and onSMS is not called.
                                                onRegisterLoginListener.onSMS(view.getTag().toString());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Starts the same QQ and WX logins as the BaseLogin callbacks.
                                    case R.id.login_qq_img://qq一键登录
                                        QQThirdUtils qqThirdUtils = new QQThirdUtils();
                                        qqThirdUtils.registerLoginQQ(getApplicationContext(), LBaseActivity.this);
                                        break;
                                    case R.id.login_wechat_img://微信一键登录
                                        WXThirdUtils wxThirdUtils = new WXThirdUtils();
                                        wxThirdUtils.registerLoginWX(getApplicationContext());
                                        break;

                                }
                            }

                            @Override
                            public void onLoginClick(String acc, String pwd) {
                                // The account and password go to onCodeLogin unchanged.
                                if (onRegisterLoginListener != null) {
                                    onRegisterLoginListener.onCodeLogin(acc, pwd);
                                }
                            }
                        }));
        loginPopup.show();
    }

    public void dismissLogin() {
        // Only a showing popup is dismissed and cleared; a hidden popup keeps its reference until
        // the next BaseLoginOtherLogin or onDestroy.
        if (loginPopup != null && loginPopup.isShow()) {
            loginPopup.dismiss();
            loginPopup = null;
        }
    }

}
