/*
 * Splash screen that starts background requests, asks for agreement on first launch, then opens
 * MainActivity and closes itself. initData sends the presenter's auth request (only when a login
 * flag is stored), then the version and config requests, and reads first_open_app from the
 * FirstAPP preferences. Agreeing stores the flags and goes through getPermissionsInto, which
 * requests READ_PHONE_STATE. Declining stores isAgree false and enters MainActivity at once
 * without setting first_open_app, so the popup appears again on the next launch. When the
 * permission is granted, one-key login is set up after a 3-second delay before entering; otherwise
 * entry is immediate.
 */
package com.normedex.diy.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerLaunchComponent;
import com.normedex.diy.mvp.contract.LaunchContract;
import com.normedex.diy.mvp.presenter.LaunchPresenter;
import com.normedex.diy.mvp.ui.popup.LaunchPopup;
import com.normedex.diy.thirdLogin.OneKeyLogin;
import com.normedex.diy.utils.AppChannelUtil;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.bar.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * CheckResult is suppressed because the Disposable returned by the permission subscription is not
 * kept.
 */
@SuppressLint("CheckResult")
public class LaunchActivity extends LBaseActivity<LaunchPresenter> implements LaunchContract.View {


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLaunchComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.LaunchFullScreen(this);
        // All presenter requests are skipped if mPresenter is null; the agreement flow below runs
        // either way.
        if (mPresenter != null) {
            boolean loginStatus = SPUtils.getInstance().getBoolean("login_status");
            if (loginStatus) {
                mPresenter.getAuth();
            }

            // The version request receives the channel value read from the app's meta-data.
            mPresenter.getVersion(AppChannelUtil.getMetaData(LaunchActivity.this, "UMENG_CHANNEL"));
            mPresenter.getConf();
        }
        //first_open_app：安装后首次进入应用时为false，同意协议后置为true
        boolean fristOpenApp = SPUtils.getInstance("FirstAPP").getBoolean("first_open_app");
        if (!fristOpenApp) {
            new XPopup.Builder(this)
                    .asCustom(new LaunchPopup(this, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SPUtils.getInstance("FirstAPP").put("first_open_app", true);
                            SPUtils.getInstance("FirstAPP").put("isAgree", true);
                            getPermissionsInto(false);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            SPUtils.getInstance("FirstAPP").put("isAgree", false);
                            getInto();
                        }
                    }))
                    .show();
        } else {
            getPermissionsInto(true);
        }
    }

    /**
     * Closing right after MainActivity starts keeps the splash screen out of the back stack.
     */
    private void getInto() {
        MainActivity.startActivity(LaunchActivity.this);
        killMyself();
    }

    /**
     * Both branches end in getInto: at once on denial, or after the delayed one-key login setup
     * when the permission is granted.
     */
    private void getPermissionsInto(boolean isFirst) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The delayed task reads this flag back, so login setup follows the
                            // value stored at the moment the task runs.
                            SPUtils.getInstance("FirstAPP").put("is_permissions", true);
                            //延迟3s后初始化一键登录并进入主页
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boolean is_permissions = SPUtils.getInstance("FirstAPP").getBoolean("is_permissions");
                                    if (is_permissions) {
                                        OneKeyLogin.getInstance(getApplicationContext()).init();
                                    }
                                    getInto();
                                }
                            }, 3000);
                        } else {
                            getInto();
                        }
                    }
                });
    }


    /**
     * The splash screen shows no progress UI, so both loading hooks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
    public void onCreate(Bundle savedInstanceState) {
        // The onTrace calls with true and false mark the start and end of the super call for
        // tracing.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.LaunchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
