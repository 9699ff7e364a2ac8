/*
 * Shows the settings screen. On start it fills in the version, the current cache size and three
 * toggle states read from shared preferences. Each tap in onClick then does one thing: flips and
 * saves a toggle, opens an agreement page, clears the cache, or confirms logout or account
 * deletion through a popup. A confirmed logout or deletion goes to the injected presenter, and the
 * loginOut and delAccount view callbacks clear the login flag and post an "exit" event. Cache
 * clearing runs on a worker thread and reports back through a main-thread Handler that resets the
 * shown size.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerSetComponent;
import com.normedex.diy.mvp.contract.SetContract;
import com.normedex.diy.mvp.presenter.SetPresenter;
import com.normedex.diy.mvp.ui.popup.BaseImagePopup;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.thirdLogin.OneKeyLogin;
import com.normedex.diy.utils.AppUtils;
import com.normedex.diy.utils.CaCheUtil;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class SetActivity extends LBaseActivity<SetPresenter> implements SetContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.set_version)
    TextView setVersion;
    @BindView(R.id.set_music)
    TextView setMusic;
    @BindView(R.id.set_sound)
    TextView setSound;
    @BindView(R.id.set_clear_cash_num)
    TextView setClearCashNum;
    @BindView(R.id.set_personalized_recommendation)
    TextView setPerRe;

    /**
     * Mirrors the music toggle's selected state. It is loaded in initData and recomputed on every
     * music tap before being posted and saved.
     */
    private boolean isOpenMusic = false;

    /**
     * Launches this screen from any Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }


    /**
     * Builds the Dagger component from the app-wide component, with this activity as the view, and
     * injects this activity, which is how mPresenter gets set.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSetComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        setVersion.setText("v" + AppUtils.getVersionName());

        // Reading the cache size can throw; a failure is only logged, and the size text keeps
        // whatever the layout gave it.
        try {
            setClearCashNum.setText(CaCheUtil.getInstance(this).getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sound and music flags share the "sound_music_sp" store, with sound on by default.
        // onClick writes the same keys, so each toggle shows the last saved choice.
        boolean isOpenSound = SPUtils.getInstance("sound_music_sp").getBoolean("is_open_sound", true);
        setSound.setSelected(isOpenSound);

        //默认是关闭的
        isOpenMusic = SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music", false);
        setMusic.setSelected(isOpenMusic);

        // Personalized recommendation is kept in the default store rather than the sound store,
        // and is off by default.
        setPerRe.setSelected(SPUtils.getInstance().getBoolean("personalized_recommendation", false));

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set;
    }


    /**
     * SetActivity_ViewBinding also wires every id here to this method through debouncing
     * listeners, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.set_agreement, R.id.title_back, R.id.set_music, R.id.set_sound, R.id.set_clear_cash, R.id.set_clear_cash_num, R.id.set_encourage,
            R.id.set_privacy, R.id.set_exit_login, R.id.set_del_account, R.id.set_personalized_recommendation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_agreement: //用户协议
                goIntent("2");
                break;
            case R.id.title_back: //返回
                getSoundTwo();
                killMyself();
                break;
            case R.id.set_music: //音乐
                // The new music state is the inverse of the current selection. It is broadcast
                // under "stop_or_play_music" first, then shown and saved. For example, a selected
                // toggle posts false, deselects, and stores false.
                if (setMusic.isSelected()) {
                    isOpenMusic = false;
                } else {
                    isOpenMusic = true;
                }

                EventBus.getDefault().post(isOpenMusic, "stop_or_play_music");


                setMusic.setSelected(isOpenMusic);

                SPUtils.getInstance("sound_music_sp").put("is_open_music", isOpenMusic);

                break;
            case R.id.set_sound: // 音效
                boolean isOpen;
                // isOpen is the flipped selection and is stored. The following line flips the view
                // the same way, so the view and the stored value agree.
                isOpen = !setSound.isSelected();

                SPUtils.getInstance("sound_music_sp").put("is_open_sound", isOpen);
                setSound.setSelected(!setSound.isSelected());

                break;
            case R.id.set_privacy: //隐私协议
                goIntent("1");
                break;
            case R.id.set_clear_cash: //清理缓存
            case R.id.set_clear_cash_num: //清理缓存
                try {
                    // A size string starting with "0" counts as nothing to clear and only shows a
                    // toast. Otherwise a confirm popup appears, and clearing begins only after the
                    // user confirms.
                    if (CaCheUtil.getInstance(this).getTotalCacheSize().startsWith("0")) {
                        ToastUtils.showShort("暂无缓存，不需要清理");
                    } else {
                        new XPopup.Builder(this)
                                .asCustom(new BaseViewPopup(this, getResources().getString(R.string.del_cash), getResources().getString(R.string.hand_del_no),
                                        getResources().getString(R.string.hand_del_sure), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        //否则执行清理缓存操作
                                        ToastUtils.showShort("缓存清理中");
                                        // Clearing runs off the UI thread; ClearCache reports
                                        // completion through handler.
                                        new Thread(new ClearCache()).start();
                                    }
                                }, null)).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Flips the selection first and then saves the resulting state, so the stored value
            // matches what the view shows.
            case R.id.set_personalized_recommendation:
                setPerRe.setSelected(!setPerRe.isSelected());
                SPUtils.getInstance().put("personalized_recommendation", setPerRe.isSelected());
                break;
            case R.id.set_encourage: //鼓励一下
                AppUtils.openScore();
                break;

            case R.id.set_exit_login: //退出登录

                // The presenter is called only after the user confirms, and only if injection has
                // set it.
                new XPopup.Builder(this)
                        .asCustom(new BaseImagePopup(this, "确定退出登录吗?", "",
                                -1, -1, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (mPresenter != null) {
                                    mPresenter.loginOut();
                                }
                            }
                        }, null))
                        .show();

                break;

            case R.id.set_del_account: //注销账号

                // Same confirm-then-presenter flow as logout, with the popup text taken from
                // resources.
                new XPopup.Builder(this)
                        .asCustom(new BaseImagePopup(this, getResources().getString(R.string.popup_cancellation_content), "",
                                -1, -1, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (mPresenter != null) {
                                    mPresenter.delAccount();
                                }
                            }
                        }, null))
                        .show();


                break;
        }
    }

    /**
     * Worker task that clears all cache, waits 1500 ms, and then re-reads the size. It signals the
     * handler only if the size now starts with "0". Any exception is just logged, so no completion
     * toast appears in that case.
     */
    private class ClearCache implements Runnable {

        @Override
        public void run() {
            //清理缓存操作

            try {
                CaCheUtil.getInstance(mActivity).clearAllCache();
                Thread.sleep(1500);
                if (CaCheUtil.getInstance(mActivity).getTotalCacheSize().startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, the
     * main thread, so handleMessage can touch views. Any message, whatever its what, shows the
     * done toast and sets the size text to "0".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.showShort("缓存清理完成");
            setClearCashNum.setText("0");
        }
    };

    /**
     * The type string travels to AgreementActivity in the "url" extra.
     */
    private void goIntent(String type) {
        //1 = 隐私协议 , 2 = 用户协议
        Intent intent = new Intent(this,AgreementActivity.class);
        intent.putExtra("url",type);
        startActivity(intent);
    }


    /**
     * View callback for logout. It clears the login flag in the default store, calls getPhoneInfo
     * on the one-key login helper, and posts true under the "exit" tag. delAccount does exactly
     * the same.
     */
    @Override
    public void loginOut() {
        SPUtils.getInstance().put("login_status", false);
        OneKeyLogin.getInstance(getApplicationContext()).getPhoneInfo();
        EventBus.getDefault().post(true,"exit");
    }

    @Override
    public void delAccount() {
        SPUtils.getInstance().put("login_status", false);
        OneKeyLogin.getInstance(getApplicationContext()).getPhoneInfo();
        EventBus.getDefault().post(true,"exit");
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
    public void showMessage(String message) {
        // A null message throws here before reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.SetActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
