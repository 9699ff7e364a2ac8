/*
 * Screen where a user applies to cancel their account. initData fills in user details from
 * UserPrefs, wires the reason text watcher and the apply button, and starts a 60-second countdown
 * during which the apply button is disabled. An apply click checks three things in order: the risk
 * agreement, a chosen reason and, for the typed reason, at least 10 characters. It then shows a
 * confirmation popup that needs an AccountBean, fetching one first if none is loaded. Confirming
 * submits the shared reason field through NoticeApiService; on success it records the applied flag
 * in UserPrefs, posts an "apply_cancel_account" event and shows a popup whose actions close the
 * page, which also appears at once when the flag is already set on entry.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerCancelAccountComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.CancelAccountPresenter;
import com.normedex.diy.mvp.ui.entity.AccountBean;
import com.normedex.diy.mvp.ui.popup.CancelAccountPopup;
import com.normedex.diy.mvp.ui.popup.CancelAccountSUPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.mvp.contract.CancelAccountContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import org.simple.eventbus.EventBus;

/**
 * 描述：注销账号
 */
public class CancelAccountActivity extends LBaseActivity<CancelAccountPresenter> implements CancelAccountContract.View {


    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.user_nick_name)
    TextView userNickName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_id_num)
    TextView userIdNum;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.reason_content_1)
    TextView reasonContent1;
    @BindView(R.id.reason_content_2)
    TextView reasonContent2;
    @BindView(R.id.reason_content_3)
    TextView reasonContent3;
    @BindView(R.id.reason_edit)
    EditText reasonEdit;
    @BindView(R.id.reason_edit_num)
    TextView reasonEditNum;
    @BindView(R.id.reason_edit_group)
    Group reasonEditGroup;
    @BindView(R.id.cancel_account_apply)
    TextView cancelAccountApply;
    @BindView(R.id.cancel_account_risk)
    TextView cancelAccountRisk;

    /**
     * Text sent as the cancel reason. selectReason sets it for the fixed options and the text
     * watcher sets it on every edit, so it holds whichever of the two wrote last; it stays empty
     * until either runs.
     */
    private String reason = "";
    /**
     * Account details for the confirmation popup, null until getAccountInfo answers;
     * showCancelPopup treats null as "fetch first".
     */
    private AccountBean accountBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this activity as the contract view so the presenter
        // field gets filled.
        DaggerCancelAccountComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The countdown is started on every entry, even when initUserInfo has already shown the
        // applied popup.
        setStatusBar(viewNeedOffsetView);
        initUserInfo();
        initReasonWatcher();
        initApplyClick();
        startCountDown();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @OnClick({R.id.title_back, R.id.reason_content_1, R.id.reason_content_2, R.id.reason_content_3})
    public void onClick(View view) {
        // The three reason views map to indexes 1 to 3, in the same order selectReason uses for
        // its fixed texts.
        switch (view.getId()) {
            //返回上一步
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;

            case R.id.reason_content_1:
                selectReason(1);
                break;
            case R.id.reason_content_2:
                selectReason(2);
                break;
            case R.id.reason_content_3:
                selectReason(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * 点击申请注销按钮 去提交注销申请
     */
    private void applyCancelAccount() {
        // The loading dialog opened here is closed only inside the callback.
        showDialog();
        new NoticeApiService().applyCancelAccount(reason, new ResultCallback<Object>() {
            @Override
            public void onResult(Object obj) {
                hideDialog();
                // The result is unboxed to boolean, so the callback must deliver a Boolean; on
                // false the dialog closes and the user stays on the form with no message.
                boolean isSuccess = (boolean) obj;
                if (isSuccess) {
                    //已申请注销账号
                    UserPrefs.getInstance().setApplyCancelAccount(true);
                    // Tagged event for subscribers elsewhere in the app that react to a submitted
                    // cancellation; the flag is stored first so they can read it.
                    EventBus.getDefault().post(true, "apply_cancel_account");
                    showVerification();
                }
            }
        });
    }

    /**
     * 请求获取账号信息
     *
     * @param isGoOnCheck 获取后是否弹出注销确认弹窗
     */
    private void loadAccountInfo(boolean isGoOnCheck) {
        // true is the path from showCancelPopup, with a dialog and then the popup; false is the
        // silent prefetch from initUserInfo.
        if (isGoOnCheck) {
            showDialog();
        }
        new NoticeApiService().getAccountInfo(new ResultCallback<AccountBean>() {
            @Override
            public void onResult(AccountBean obj) {
                // Stored even on the silent path, so a later apply click can show the popup
                // without another request.
                accountBean = obj;
                if (isGoOnCheck) {
                    hideDialog();
                    showCancelPopup();
                }
            }
        });
    }

    //倒计时控制按钮可点击 默认执行
    private static final int COUNTDOWN_TIME = 60000;
    //设置倒计时时间（毫秒）
    private int countdownMillis = COUNTDOWN_TIME;

    /**
     * Non-null only while the countdown runs; onFinish and onDestroy both cancel it and set it to
     * null.
     */
    private CountDownTimer countDownTimer;

    private void initReasonWatcher() {

        //EditText输入字数变更监听器
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every edit whichever reason is selected, and the counter shows length
                // over 100, e.g. 12 typed characters give "12/100"; the null check covers
                // callbacks after unbind has cleared the field.
                reason = s.toString();
                if (reasonEditNum != null) {
                    reasonEditNum.setText(reason.length() + "/100");
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     *
     * @return 是否已选择注销原因
     */
    private boolean isAnyReasonSelected() {
        // selectReason keeps at most one of these selected, so this is true exactly when one
        // reason has been picked.
        return reasonContent1.isSelected()
                || reasonContent2.isSelected()
                || reasonContent3.isSelected();
    }


    /**
     * Selects only the view matching reasonIndex and shows the edit group only for 3. Index 3
     * copies the current edit text into reason, so text typed earlier is kept. An index outside 1
     * to 3 deselects all three and hides the group, but leaves reason unchanged.
     */
    private void selectReason(int reasonIndex) {
        reasonContent1.setSelected(1 == reasonIndex);
        reasonContent2.setSelected((2 == reasonIndex));
        reasonContent3.setSelected((3 == reasonIndex));
        reasonEditGroup.setVisibility(3 == reasonIndex ? View.VISIBLE : View.GONE);
        switch (reasonIndex) {
            case 1:
                reason ="使用其他账号并注销多余账号";
                break;
            case 2:
                reason = "停用暖暖手帐";
                break;
            case 3:
                reason = reasonEdit.getText().toString();
                break;
            default:
                break;
        }
    }

    private void onRiskToggled(View v) {
        // Flips the selected state, which the apply check reads as the user's agreement to the
        // risks.
        cancelAccountRisk.setSelected(!cancelAccountRisk.isSelected());
    }

    private void initApplyClick() {
        cancelAccountApply.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Checks run from risk agreement to reason to length, and only the first failure
                // is toasted. With the risk agreed and option 3 chosen, 9 characters give the
                // length toast and 10 open the popup.
                if (cancelAccountRisk.isSelected()) {
                    if (isAnyReasonSelected()) {
                        if (reasonContent3.isSelected()) {
                            if (reason.length() < 10) {
                                ToastUtils.showToast("请输入至少10个字的原因");
                            }else{
                                showCancelPopup();
                            }
                        } else {
                            showCancelPopup();
                        }
                    } else {
                        ToastUtils.showToast("请勾选注销账号的原因");
                    }
                } else {
                    ToastUtils.showToast("请勾选同意风险");
                }
            }
        });
        cancelAccountRisk.setOnClickListener(this::onRiskToggled);
    }



    private void startCountDown() {
        try {
            // Ticks about once a second over countdownMillis; the label gets whole seconds left by
            // integer division, e.g. 45300 ms shows "45s".
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 每次倒计时间隔一秒时，更新倒计时秒数
                    cancelAccountApply.setSelected(false);
                    // Disabled so the apply listener gets no clicks until onFinish enables it
                    // again.
                    cancelAccountApply.setEnabled(false);
                    cancelAccountApply.setText(getResources().getString(R.string.del_account_popup_btn) + " " + millisUntilFinished / 1000 + "s");

                }

                @Override
                public void onFinish() {
                    // 倒计时结束时执行相应的操作
                    cancelAccountApply.setSelected(true);
                    cancelAccountApply.setEnabled(true);
                    cancelAccountApply.setText("");
                    // Clearing the field after cancelling lets onDestroy skip a timer that has
                    // already ended.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = null;
                }
            }.start();
        } catch (Exception e) {
            // A failure here is only printed, and the button keeps whatever state the layout gave
            // it.
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁CountDownTimer，释放资源
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    private void initUserInfo() {
        //隐藏备注信息
        reasonEditGroup.setVisibility(View.GONE);
        //设置用户昵称
        userNickName.setText(UserPrefs.getInstance().getNickname());
        //设置用户手机号
        if (StringUtils.isEmpty(UserPrefs.getPhone())) {
            userPhone.setText("当前账号未绑定手机号");
        } else {
            userPhone.setText("绑定手机号："+UserPrefs.getPhone());
        }

        //设置用户ID
        userIdNum.setText("暖暖号：" + UserPrefs.getUserNumber());
        //设置用户头像
        userHead.bindDataWithScrollHead(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), userHead, HeadPendantRelativeLayout.ViewType.constraintLayout, true);
        //判断是否已申请注销账号，否则预先请求账号信息
        if (UserPrefs.getInstance().isApplyCancelAccount()) {
            showVerification();
        } else {
            loadAccountInfo(false);
        }
    }

    private void showVerification() {
        // The popup is shown in revoked mode: its button and any dismissal both close the page.
        new XPopup.Builder(this)
                .asCustom(new CancelAccountSUPopup(this, true, () -> killMyself(), () -> killMyself())).show();
    }

    private void showCancelPopup() {
        // When nothing is loaded, loadAccountInfo(true) calls back into this method once the data
        // arrives.
        if (accountBean == null) {
            loadAccountInfo(true);
        } else {
            // The popup's confirm action is what triggers applyCancelAccount.
            new XPopup.Builder(CancelAccountActivity.this).asCustom(
                    new CancelAccountPopup(CancelAccountActivity.this, accountBean, () -> applyCancelAccount())).show();
        }
    }

    /**
     * 跳转入口
     */
    public static void start(Context context) {
        // No extras are needed because the screen reads everything from UserPrefs.
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

}
