/*
 * Screen that, depending on an integer mode passed in the launching intent, lets the user bind a
 * phone number, replace one, change the password or create one. initData reads the mode once and
 * chooses which of the phone or password sections are shown. onClick checks the visible fields
 * against that same mode and hands them to the presenter. The presenter's success callbacks,
 * bindPhoneSuccess and setPasswordSuccess, store the new value, post an EventBus event tagged
 * "bind_phone_password" and close the screen. The last-read phone and password strings are kept in
 * fields so those callbacks can store exactly what was submitted.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAccountMSetComponent;
import com.normedex.diy.mvp.presenter.AccountMSetPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.contract.AccountMSetContract;

import org.simple.eventbus.EventBus;

/**
 * mPresenter is injected in setupActivityComponent; the contract View methods further down are the
 * callbacks it drives.
 */
public class AccountMSetActivity extends LBaseActivity<AccountMSetPresenter> implements AccountMSetContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_choose)
    TextView titleChoose;

    @BindView(R.id.account_m_set_type)
    TextView accountMSetType;
    @BindView(R.id.account_m_set_title)
    TextView accountMSetTitle;
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.input_phone_new_et)
    EditText inputPhoneNewEt;
    @BindView(R.id.phone_new_layout)
    LinearLayout phoneNewLayout;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.input_code_get)
    TextView inputCodeGet;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.input_pwd_et)
    EditText inputPwdEt;
    @BindView(R.id.input_pwd_new_et)
    EditText inputPwdNewEt;
    @BindView(R.id.pwd_new_layout)
    RelativeLayout pwdNewLayout;
    @BindView(R.id.input_pwd_again_et)
    EditText inputPwdAgainEt;
    @BindView(R.id.pwd_layout)
    LinearLayout pwdLayout;
    @BindView(R.id.input_pwd_eye)
    ImageView inputPwdEye;
    @BindView(R.id.input_pwd_new_eye)
    ImageView inputPwdNewEye;
    @BindView(R.id.input_pwd_again_eye)
    ImageView inputPwdAgainEye;
    @BindView(R.id.account_m_set_btn)
    TextView accountMSetBtn;
    /**
     * 0:绑定手机，1:更换手机，2:修改密码，3:创建密码
     */
    private int viewType=0;

    /**
     * Last values read from the form: bindPhoneSuccess saves phone (mode 0) or newPhone (mode 1)
     * under "user_phone", so these must still hold what was submitted.
     */
    private String phone="";
    private String newPhone="";
    private String code="";

    /**
     * In mode 3 oldPassword holds the only password typed, which is sent as the new password with
     * an empty old one.
     */
    private String oldPassword="";
    private String newPassword="";
    private String confirmPassword="";
    /**
     * Null until the first code request; replaced on each resend and cancelled in onDestroy so no
     * countdown keeps running on inputCodeGet after the screen is gone.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler through
        // AccountMSetActivity_ViewBinding; the view fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract View, which injects
        // mPresenter.
        DaggerAccountMSetComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_m_set;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // A missing extra gives mode 0 (bind phone); a value outside 0..3 matches no case and
        // leaves the layout as inflated.
        viewType=getIntent().getIntExtra("viewType",0);
        switch (viewType){
            case 0:
                //绑定手机
                phoneLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.GONE);
                // The new-phone row is hidden only in mode 0; mode 1 leaves it visible for the
                // replacement number.
                phoneNewLayout.setVisibility(View.GONE);
                accountMSetType.setText(R.string.telephone_type);
                accountMSetTitle.setText(R.string.bind_phone_title);
                accountMSetBtn.setText("确认绑定");
                inputPhoneEt.setHint("请输入手机号");
                break;
            case 1:
                //更换手机
                phoneLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.GONE);
                accountMSetType.setText(R.string.telephone_type);
                accountMSetTitle.setText(R.string.change_phone_title);
                accountMSetBtn.setText("确认更换手机号");
                inputPhoneEt.setHint("请输入原手机号");
                break;
            case 2:
                //修改密码
                phoneLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.VISIBLE);
                accountMSetType.setText(R.string.password_type);
                accountMSetTitle.setText(R.string.modify_password_title);
                accountMSetBtn.setText("确认修改密码");
                // Prefills the current password from UserPrefs and puts the cursor at its end.
                inputPwdEt.setText(UserPrefs.getSavedPassword());
                inputPwdEt.setSelection(inputPwdEt.getText().length());
                break;
            case 3:
                //创建密码
                phoneLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.VISIBLE);
                // Create mode hides only the new-password row; the confirm field stays and is
                // compared against inputPwdEt in checkPassword.
                pwdNewLayout.setVisibility(View.GONE);
                accountMSetType.setText(R.string.password_type);
                accountMSetTitle.setText(R.string.create_password_title);
                inputPwdEt.setHint("请输入密码");
                accountMSetBtn.setText("确认使用该密码");
                break;
        }
    }

    @OnClick({R.id.account_m_set_btn, R.id.input_pwd_eye,R.id.input_pwd_new_eye,R.id.input_pwd_again_eye, R.id.title_back, R.id.input_code_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_m_set_btn:
                ClipboardUtils.hideKeyboard(this);
                switch (viewType){
                    case 0:
                        // Fields are checked in screen order and the first failure shows its toast
                        // and returns. Mode 0 sends an empty old phone to bindPhone; mode 1 sends
                        // the original number.
                        phone=inputPhoneEt.getText().toString();
                        if(!checkPhone(phone,"请输入手机号"))
                            return;
                        code=inputCodeEt.getText().toString();
                        if(StringUtils.isEmpty(code)){
                            ToastUtils.showToast("请输入验证码");
                            return;
                        }
                        //绑定手机
                        mPresenter.bindPhone(
                                "",
                                phone,
                                code
                        );
                        break;
                    case 1:
                        phone=inputPhoneEt.getText().toString();
                        if(!checkPhone(phone,"请输入原手机号"))
                            return;
                        newPhone=inputPhoneNewEt.getText().toString();
                        if(!checkPhone(newPhone,"请输入新手机号"))
                            return;
                        code=inputCodeEt.getText().toString();
                        if(StringUtils.isEmpty(code)){
                            ToastUtils.showToast("请输入验证码");
                            return;
                        }
                        // The original number goes first and the replacement second; both must
                        // pass checkPhone before the code is even read.
                        mPresenter.bindPhone(
                                phone,
                                newPhone,
                                code
                        );


                        break;
                    case 2:
                        // true selects modify rules (old, new, confirm); false below selects
                        // create rules (password and confirm only).
                        checkPassword(true);
                        break;
                    case 3:
                        checkPassword(false);
                        break;
                }
                break;
            case R.id.input_pwd_eye:
                //隐藏或显示输入框密码
                togglePasswordVisibility(inputPwdEye,inputPwdEt);
                break;
            case R.id.input_pwd_new_eye:
                //隐藏或显示输入框密码
                togglePasswordVisibility(inputPwdNewEye,inputPwdNewEt);
                break;
            case R.id.input_pwd_again_eye:
                //隐藏或显示输入框密码
                togglePasswordVisibility(inputPwdAgainEye,inputPwdAgainEt);
                break;
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                // Closes the screen without saving anything.
                killMyself();
                break;
            case R.id.input_code_get:
                ClipboardUtils.hideKeyboard(this);
                // Modes 2 and 3 match no case here, so the get-code button does nothing on the
                // password screens.
                switch (viewType){
                    case 0:
                        phone=inputPhoneEt.getText().toString();
                        if(!checkPhone(phone,"请输入手机号"))
                            return;
                        // In both phone modes the code goes to the number being bound: phone in
                        // mode 0, newPhone in mode 1.
                        sendCode("", phone);
                        break;
                    case 1:
                        phone=inputPhoneEt.getText().toString();
                        newPhone=inputPhoneNewEt.getText().toString();
                        if(!checkPhone(phone,"请输入原手机号"))
                            return;
                        if(!checkPhone(newPhone,"请输入新手机号"))
                            return;
                        sendCode(phone, newPhone);
                        break;
                }

                break;
        }
    }

    /**
     * Asks the presenter to send a code to afterPhone. The lambda it passes cancels any earlier
     * countdown and starts a fresh one on inputCodeGet: 60 * 1000 = 60000 ms total, ticking every
     * 1000 ms.
     */
    private void sendCode(String nowPhone,String afterPhone) {
        mPresenter.sendVerifyCode(afterPhone, () -> {
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = new CountDownTimerUtils(inputCodeGet, 60 * 1000, 1000);
            countDownTimer.start();
        });
    }

    /**
     * Only the length is checked, and it must be exactly 11. For example, "" shows tipMsg, a
     * 10-character entry shows the generic wrong-number toast, and any 11 characters pass with no
     * digit check.
     */
    private boolean checkPhone(String phone,String tipMsg) {
        if(phone!=null&&phone.length()<1){
            ToastUtils.showToast(tipMsg);
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * In modify mode inputPwdEt is the old password and the confirm field must match
     * inputPwdNewEt. In create mode inputPwdEt is the new password and the confirm field must
     * match it. The first failing check toasts and stops.
     */
    private void checkPassword(boolean isModify) {
        oldPassword=inputPwdEt.getText().toString();
        confirmPassword=inputPwdAgainEt.getText().toString();
        if(StringUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(isModify ? "请输入原密码":"请输入密码");
            return;
        }
        if (isModify){
            newPassword=inputPwdNewEt.getText().toString();
            if(StringUtils.isEmpty(newPassword)){
                ToastUtils.showToast("请输入新密码");
                return;
            }
        }

        if(StringUtils.isEmpty(confirmPassword)){
            ToastUtils.showToast("请再次输入密码");
            return;
        }
        // Example in create mode: "abc" with confirm "abd" toasts a mismatch, while "abc"/"abc"
        // calls setPassword("", "abc", "abc").
        if (!confirmPassword.equals(isModify?newPassword:oldPassword)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }else{
            if (isModify){
                mPresenter.setPassword(
                        oldPassword,
                        newPassword,
                        confirmPassword
                );
            }else{
                mPresenter.setPassword(
                        "",
                        oldPassword,
                        confirmPassword
                );
            }

        }
    }

    private void togglePasswordVisibility(ImageView imageView, EditText et) {
        // The icon's selected state records visibility: selected shows plain text, unselected
        // masks it. The first tap therefore reveals the password.
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the transformation change.
        et.setSelection(et.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not outlive the activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;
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
    public void bindPhoneSuccess() {
        // The mode decides which number was bound; phone and newPhone still hold the values
        // checked in onClick.
        switch (viewType){
            case 0:
                ToastUtils.showToast("绑定手机号成功");
                SPUtils.getInstance().put("user_phone", phone);
                break;
            case 1:
                ToastUtils.showToast("更换手机号成功");
                SPUtils.getInstance().put("user_phone", newPhone);
                break;
        }
        // Value 1 marks a phone change; setPasswordSuccess posts 2 on the same tag for a password
        // change.
        EventBus.getDefault().post(1, "bind_phone_password");
        AccountMSetActivity.this.killMyself();
    }

    @Override
    public void setPasswordSuccess(String result) {
        switch (viewType){
            case 2:
                ToastUtils.showToast("修改密码成功");
                break;
            case 3:
                ToastUtils.showToast("创建密码成功");
                break;
        }
        EventBus.getDefault().post(2, "bind_phone_password");
        // Stores the presenter's result string as "user_pwd" in the per-user preferences named by
        // UserPrefs.getUserSpName().
        SPUtils.getInstance(UserPrefs.getUserSpName()).put("user_pwd", result);
        this.killMyself();
    }

    @Override
    public void killMyself() {
        AccountMSetActivity.this.finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Launches this screen in the given mode, which initData reads back under the same "viewType"
     * key.
     */
    public static void start(Context context,int viewType){
        Intent intent = new Intent(context, AccountMSetActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

}
