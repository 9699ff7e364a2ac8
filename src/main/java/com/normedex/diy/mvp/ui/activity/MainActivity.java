/*
 * Hosts the main screen. It has a bottom bar of four tabs plus an add button, and a frame that
 * shows one tab fragment at a time. initData wires the tab clicks, drops any old tab fragments and
 * selects home. It may then offer a saved draft, start background music through PlayMusicServices,
 * pause and resume that music as the app leaves or returns to the foreground, and prompt about a
 * stored newer version. Every tab except home, the add button and the login flow pass through
 * isAgree, which shows a consent popup until the first-open flag is stored. Login requests, music
 * toggles, returns home and score prompts arrive as tagged EventBus events; login outcomes come
 * back from the presenter through loginSu, loginFa and getCode.
 */
package com.normedex.diy.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.MyActivityManager;
import com.normedex.diy.di.component.DaggerMainComponent;
import com.normedex.diy.mvp.contract.MainContract;
import com.normedex.diy.mvp.presenter.MainPresenter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.fragment.HomeFragment;
import com.normedex.diy.mvp.ui.fragment.MarketFragment;
import com.normedex.diy.mvp.ui.fragment.ThemeFragment;
import com.normedex.diy.mvp.ui.fragment.UserFragment;
import com.normedex.diy.mvp.ui.listener.OnRegisterLoginListener;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.mvp.ui.popup.LaunchPopup;
import com.normedex.diy.mvp.ui.popup.ScorePopup;
import com.normedex.diy.mvp.ui.popup.VersionPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.thirdLogin.OneKeyLogin;
import com.normedex.diy.thirdLogin.wx.UserInfo;
import com.normedex.diy.utils.AppUtils;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DraftContinueHelper;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ScoreUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.Utils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.musiclib.ForegroundCallbacks;
import com.normedex.musiclib.PlayMusicServices;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends LBaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;
    @BindView(R.id.iv_market)
    ImageView ivMarket;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.rl_menu)
    LinearLayout rlMenu;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private HomeFragment homeFragment;
    private ThemeFragment themeFragment;
    private MarketFragment marketFragment;
    private UserFragment userFragment;
    /**
     * Holds the latest consent result. isAgree sets it, and so do the consent popup's callbacks,
     * which run after isAgree has already returned.
     */
    boolean isAgree = false;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this activity as the MVP view and injects into it.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Notification channels exist only from API 26, so the channel check runs only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkNotificationsChannelEnabled();
        }
        viewClick();
        initFragment();
        // The draft prompt needs three things: stored consent, a login_status flag in the default
        // store, and a draft that DraftContinueHelper reports.
        if (SPUtils.getInstance("FirstAPP").getBoolean("isAgree", false) && SPUtils.getInstance().getBoolean("login_status") && DraftContinueHelper.isDraft()) {
            DraftContinueHelper.showDraftPopup(this);
        }
        // A missing key counts as music on. Writing true back matters because onBecameForeground
        // and loginSu read the same key with a default of false. Without the write, a fresh
        // install would never resume music in those two places.
        if (SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music", true)) {
            SPUtils.getInstance("sound_music_sp").put("is_open_music", true);
            // Type 1 is what music() sends to play. Type 2 is sent to stop it and when the app
            // goes to the background, and type 3 is sent from onDestroy.
            playMusic(1);
        }
        initAppStatusListener();
        // Marks the main screen as open. onDestroy clears it, and the foreground listener checks
        // it before restarting music.
        SPUtils.getInstance("sound_music_sp").put("is_open_main", true);
        getVersion();
        ScoreUtils.showScorePopupIfDue();
    }

    /**
     * Opens the base login UI and routes its three outcomes to the presenter. Phone-based logins
     * use type 0. The one-key token goes in the fourth argument, the same slot the WeChat and QQ
     * events use for their unionid and openid.
     */
    private void login() {
        BaseLogin(new OnRegisterLoginListener() {
            @Override
            public void onOneKeyLogin(String token) {
                mPresenter.login(0, "", "", token, "", "", 0, "");
            }

            @Override
            public void onSMS(String phone) {
                mPresenter.getSMS(phone);
            }

            @Override
            public void onCodeLogin(String phone, String code) {
                mPresenter.login(0, phone, code, "", "", "", 0, "");
            }
        });
    }

    @Subscriber(tag = "wx_login_type")
    public void onEventWX(UserInfo userInfo) {
        // Login type 1 is used for the WeChat event, with its unionid, nickname, avatar URL and
        // sex.
        mPresenter.login(1, "", "", userInfo.getUnionid(), userInfo.getNickname(), userInfo.getHeadimgurl(), userInfo.getSex(), "");
    }

    @Subscriber(tag = "qq_login_type")
    public void onEventQQ(UserInfo userInfo) {
        // Login type 2 is used for the QQ event. Its openid, not its unionid, takes the id slot.
        mPresenter.login(2, "", "", userInfo.getOpenid(), userInfo.getNickname(), userInfo.getHeadimgurl(), userInfo.getSex(), "");
    }

    @Subscriber(tag = "login_popup_visible")
    public void setLoginPopupVisible(Boolean visible) {
        // Only a true value opens the login flow, and only after consent; false is ignored.
        if (visible) {
            if (!isAgree()) {
                return;
            }
            login();
        }
    }

    @Subscriber(tag = "home_menu_visible")
    public void setMenuVisible(Boolean visible) {
        // Hides or shows both the bottom bar and the add button, which sits outside that bar.
        rlMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivAdd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "exit")
    public void SwitchHome(boolean flag) {
        // Wipes every value in the default store, including login_status and the version keys that
        // getVersion reads. It then shows the home tab and refreshes its data.
        SPUtils.getInstance().clear();
        returnHome(false);
    }

    @Subscriber(tag = "stop_or_play_music")
    public void music(boolean isPlay) {
        if (isPlay) {
            playMusic(1);
        } else {
            playMusic(2);
        }
    }

    @Subscriber(tag = "store_to_decorate")
    public void toDecorate(String type) {
        // "main" opens home decoration and "theme" refreshes home data; any other value does
        // nothing.
        if ("main".equals(type)) {
            returnHome(true);
        }
        if ("theme".equals(type)) {
            returnHome(false);
        }
    }

    /**
     * When another activity is on top, relaunching with CLEAR_TOP and SINGLE_TOP finishes the
     * activities above this one and brings back this instance rather than a new one. The home tab
     * is then selected.
     */
    public void returnHome(boolean isMyHome) {
        if (Utils.getTopActivity() != MainActivity.this) {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // The bound views are null before binding, so a call that arrives early changes nothing.
        if (ivHome != null) {
            switchContent(ivHome);
            if (isMyHome) {
                // homeFragment is non-null here, because switchContent creates it when the home
                // tab is chosen.
                homeFragment.openDecorate();
            } else {
                homeFragment.homeInfoRequest();
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the frame's measured size to the home fragment. It runs on every focus change, so
        // the size is refreshed after later layouts too.
        if (homeFragment != null) {
            homeFragment.setSize(mainLayout.getWidth(), mainLayout.getHeight());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing is_open_main first keeps the foreground listener from restarting music after
        // this screen is gone. Type 3 then goes to the music service.
        SPUtils.getInstance("sound_music_sp").put("is_open_main", false);
        try {
            playMusic(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every tab fragment, both those held in the fields and any of the four types the
     * fragment manager restored on its own. It then nulls the fields, so switchContent creates new
     * ones. performClick goes through the home click listener, so it also plays the click sound.
     */
    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null && homeFragment.isAdded()) {
            ft.remove(homeFragment);
        }
        if (marketFragment != null && marketFragment.isAdded()) {
            ft.remove(marketFragment);
        }
        if (themeFragment != null && themeFragment.isAdded()) {
            ft.remove(themeFragment);
        }
        if (userFragment != null && userFragment.isAdded()) {
            ft.remove(userFragment);
        }
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof MarketFragment || f instanceof ThemeFragment || f instanceof UserFragment) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
        homeFragment = null;
        themeFragment = null;
        marketFragment = null;
        userFragment = null;
        ivHome.performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses any login UI and finishes the screen directly. Menu is consumed so that
        // it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissLogin();
            killMyself();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The fragment currently shown in mainLayout, or null before the first switch. switchContent
     * uses it to decide what to hide.
     */
    private Fragment mContent;

    /**
     * Every tab is deselected first. A tab refused by consent or login therefore returns with no
     * tab highlighted while the previous fragment stays visible. Each fragment is created once and
     * then reused, so hiding it keeps its state.
     */
    public void switchContent(View v) {
        ivHome.setSelected(false);
        ivTheme.setSelected(false);
        ivMarket.setSelected(false);
        ivUser.setSelected(false);
        Fragment fragment;
        if (v == ivHome) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            ivHome.setSelected(true);
            fragment = homeFragment;
        } else if (v == ivMarket) {
            if (!isAgree()) {
                return;
            }
            if (marketFragment == null) {
                marketFragment = new MarketFragment();
            }
            ivMarket.setSelected(true);
            fragment = marketFragment;
        } else if (v == ivTheme) {
            if (!isAgree()) {
                return;
            }
            if (themeFragment == null) {
                themeFragment = new ThemeFragment();
            }
            ivTheme.setSelected(true);
            fragment = themeFragment;
        } else if (v == ivUser) {
            if (!isAgree()) {
                return;
            }
            // Without a login, the user tab starts the login flow instead of opening.
            if (!SPUserInfo.isLogin()) {
                login();
                return;
            }
            if (userFragment == null) {
                userFragment = new UserFragment();
            }
            ivUser.setSelected(true);
            fragment = userFragment;
        } else {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first switch, the fragment is added and becomes mContent, so the block below sees
        // no change and skips.
        if (mContent == null) {
            transaction.add(mainLayout.getId(), fragment).commitAllowingStateLoss();
            mContent = fragment;
        }
        // Hides the old fragment, then adds the new one the first time or shows it if it was
        // already added. One transaction does both.
        if (mContent != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(mContent).add(mainLayout.getId(), fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(mContent).show(fragment).commitAllowingStateLoss();
            }
            mContent = fragment;
        }
    }

    private void viewClick() {
        // Every tab button plays the click sound, even when consent or login then stops the
        // switch.
        ivHome.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                switchContent(ivHome);
            }
        });
        ivTheme.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                switchContent(ivTheme);
            }
        });
        ivMarket.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                switchContent(ivMarket);
            }
        });
        ivUser.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                switchContent(ivUser);
            }
        });
        ivAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                // The add button also needs consent before it opens TemplateActivity.
                if (!isAgree()) {
                    return;
                }
                TemplateActivity.startActivity(mActivity);
            }
        });
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void checkNotificationsChannelEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    NotificationChannel channel = notificationManager.getNotificationChannel("upush_default");
                    // A channel that has not been created yet leaves nothing to check.
                    if (channel == null) return;
                    int importance = channel.getImportance();
                    if (importance == NotificationManager.IMPORTANCE_NONE) {
                        long time = SPUtils.getInstance("spUtils_V").getLong("notification_cancel_time");
                        if (time > 0) {
                            long cha = (DateUtils.getCurrentDate() - time) / (1000 * 60 * 60 * 24);
                            if (cha >= 2) {
                                showPopup(channel.getId());
                            }
                        } else {
                            showPopup(channel.getId());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirm opens the system settings for this app's channel and shows a toast. Cancel records
     * the time that checkNotificationsChannelEnabled measures from. Confirm records nothing, so if
     * the channel stays off, the next check prompts again.
     */
    private void showPopup(String mId) {

        new XPopup.Builder(this)
                .asCustom(new BaseViewPopup(this, getResources().getString(R.string.notification_message),
                        getResources().getString(R.string.share_cancel), getResources().getString(R.string.notification_ok), new OnConfirmListener() {
                    // EXTRA_CHANNEL_ID needs API 26. This popup is reached only from the API-26
                    // path.
                    @SuppressLint("NewApi")
                    @Override
                    public void onConfirm() {
                        try {
                            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, mId);
                            startActivity(intent);
                            ToastUtils.showToast("请手动开启Default通知类别");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        SPUtils.getInstance("spUtils_V").put("notification_cancel_time", DateUtils.getCurrentDate());
                    }
                })).show();

    }

    /**
     * Returns true at once when first_open_app is stored. Otherwise it shows the consent popup and
     * returns false straight away, so the caller's action is dropped and the user must repeat it
     * after agreeing. The false written below is overwritten with true if the user later confirms.
     */
    private boolean isAgree() {
        if (!SPUtils.getInstance("FirstAPP").getBoolean("first_open_app")) {
            isAgree = false;
            new XPopup.Builder(this)
                    .asCustom(new LaunchPopup(this, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            isAgree = true;
                            SPUtils.getInstance("FirstAPP").put("first_open_app", true);
                            SPUtils.getInstance("FirstAPP").put("isAgree", isAgree);
                            // After consent, READ_PHONE_STATE is requested. Only if it is granted
                            // is one-key login set up, with the login flow opening 3 seconds
                            // later.
                            RxPermissions permissions = new RxPermissions(MainActivity.this);
                            permissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        SPUtils.getInstance("FirstAPP").put("is_permissions", true);
                                        OneKeyLogin.getInstance(getApplicationContext()).init();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                login();
                                            }
                                        }, 3000);
                                    }
                                }
                            });

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            isAgree = false;
                        }
                    }))
                    .show();
        } else {
            isAgree = true;
        }
        SPUtils.getInstance("FirstAPP").put("isAgree", isAgree);
        return isAgree;
    }

    /**
     * The service reads the type extra. startService can throw, for example when a background
     * start is refused on newer Android versions; such errors are logged and the command is
     * skipped.
     */
    private void playMusic(int type) {
        Intent intent = new Intent(MainActivity.this, PlayMusicServices.class);
        intent.putExtra("type", type);
        try {
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppStatusListener() {
        try {
            String processName = AppUtils.getProcessName(MainActivity.this);
            // The listeners are registered only in the process named com.normedex.diy.
            if (TextUtils.equals(processName, "com.normedex.diy")) {
                ForegroundCallbacks.init(BaseApp.getInstance())
                        .addListener(new ForegroundCallbacks.OnForegroundListener() {
                            @Override
                            public void onBecameForeground() {
                                // Music resumes only while the main screen is open and the music
                                // key is true. A missing key counts as off here.
                                if (SPUtils.getInstance("sound_music_sp").getBoolean("is_open_main") && SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music", false)) {
                                    try {
                                        playMusic(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new ForegroundCallbacks.OnBackgroundListener() {
                            @Override
                            public void onBecameBackground() {
                                try {
                                    // Type 2 is sent whenever the app goes to the background,
                                    // whatever the music setting.
                                    playMusic(2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginSu(UserBean o) {
        // A success dismisses the login UI and posts home_ui_refresh so the home content reloads.
        // Music resumes only if it is switched on.
        dismissLogin();
        ToastUtils.showToast("登录成功");
        EventBus.getDefault().post(true, "home_ui_refresh");
        if (SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music",false)) {
            playMusic(1);
        }
    }

    @Override
    public void loginFa(int code) {
        ToastUtils.showToast("登录失败");
    }

    @Override
    public void getCode() {
        ToastUtils.showToast("短信验证码已发送");
    }

    private void getVersion() {
        try {
            String[] versionName = AppUtils.getVersionName().split("\\.");
            // The version name needs at least three numeric, dot-separated parts. Otherwise
            // parsing throws, the exception is caught, and no popup shows. The stored version
            // counts as an update when it is greater, comparing the parts in order: installed
            // 2.1.0 with a stored 2.2.0 gives true.
            int masterDiff = SPUtils.getInstance().getInt("version_master_v") - Integer.parseInt(versionName[0].trim());
            int subDiff = SPUtils.getInstance().getInt("version_sub_v") - Integer.parseInt(versionName[1].trim());
            int revisionDiff = SPUtils.getInstance().getInt("version_revision_v") - Integer.parseInt(versionName[2].trim());
            boolean isUpdate = masterDiff > 0 || (masterDiff == 0 && (subDiff > 0 || (subDiff == 0 && revisionDiff > 0)));
            if (isUpdate) {
                // If VersionTime is unset or 0, the popup shows now. Otherwise it waits three
                // whole days, so 80 hours gives 3 and shows it, or it shows every time when
                // version_upgrade_type is 2.
                long time = SPUtils.getInstance("spUtils_V").getLong("VersionTime", 0);
                if (time > 0) {
                    long cha = (DateUtils.getNowTimeMills() - time) / (1000 * 60 * 60 * 24);
                    if (cha >= 3 || SPUtils.getInstance().getInt("version_upgrade_type") == 2) {
                        new XPopup.Builder(this).asCustom(new VersionPopup(this)).show();
                    }

                } else {
                    new XPopup.Builder(this).asCustom(new VersionPopup(this)).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set when the score prompt came due while another activity was in front. onResume then shows
     * it once and clears the flag.
     */
    private boolean isShowScorePopup = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isShowScorePopup) {
            isShowScorePopup = false;
            showScorePopup();
        }
    }
    /**
     * Waits 60 seconds, then shows the score popup if this screen is in front, or defers it to the
     * next onResume otherwise. The isShow argument does not affect this.
     */
    @Subscriber(tag = "edit_hand_score")
    public void showScore(boolean isShow) {
        try {
            isShowScorePopup = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String runAName = MyActivityManager.getInstance().getCurrentActivity().toString();
                    // Takes the simple class name from the activity's toString:
                    // "com.normedex.diy.mvp.ui.activity.MainActivity@1a2b" gives "MainActivity".
                    runAName= runAName.substring(runAName.lastIndexOf(".")+1,runAName.indexOf("@"));
                    Log.e(MyActivityManager.getInstance().getCurrentActivity().toString()+"=====runAName======",runAName);
                    if (runAName.equals("MainActivity")){
                        showScorePopup();
                    }else {
                        isShowScorePopup = true;
                    }
                }
            }, 60 * 1000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Keeps the last score popup so that a repeat call can dismiss it before building a new one.
     */
    private BasePopupView scorePopup;
    private void showScorePopup() {
        if (scorePopup != null && scorePopup.isShow()) {
            scorePopup.dismiss();
        }
        // Built on whatever activity is on top at that moment.
        scorePopup = new XPopup.Builder(Utils.getTopActivity()).asCustom(new ScorePopup(Utils.getTopActivity()));
        scorePopup.show();
    }
}
