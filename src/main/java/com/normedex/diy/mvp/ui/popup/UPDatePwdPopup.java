/*
 * Bottom sheet for resetting a password by phone. The user enters an 11-character phone number,
 * requests a code, types the code and a 4-character new password, then confirms. All three
 * clickable views go through one onClick switch, and the isMobile check gates both the code
 * request and the confirm. The callback receives the raw inputs, and the caller performs the
 * requests. A countdown on the get-code text starts with each request and is cancelled on destroy,
 * while a text watcher keeps a live length counter for the password field.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ToastUtils;

public class UPDatePwdPopup extends BottomPopupView implements View.OnClickListener {
    private EditText inputPhoneEdit,inputVerificationCodeEdit,inputNewPwd;
    private TextView getVerificationCodeTxt,mPWDNum;
    private ImageView confirmBtn;
    private RelativeLayout closeRl;
    private UpdatePwdCallBack callBack;
    private Context context;
    /**
     * Holds the running countdown so that a new request can cancel the old one and onDestroy can
     * stop it; it is null until the first valid code request.
     */
    private CountDownTimerUtils countDownTimerUtils;

    public UPDatePwdPopup(Context context, UpdatePwdCallBack callBack){
        super(context);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initLayout();
    }

    private void initLayout(){
        inputPhoneEdit = findViewById(R.id.input_phone);
        inputVerificationCodeEdit = findViewById(R.id.input_verificationCode);
        getVerificationCodeTxt = findViewById(R.id.get_code);
        inputNewPwd = findViewById(R.id.input_newPwd);
        mPWDNum = findViewById(R.id.input_pwd_num);
        confirmBtn = findViewById(R.id.update_confirm);
        // Tapping this outer layout closes the sheet (see the update_pwd_layout case in onClick).
        closeRl = findViewById(R.id.update_pwd_layout);
        getVerificationCodeTxt.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        closeRl.setOnClickListener(this);

        inputNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the counter reads "3/4" after three characters. It is not
                // capped, so six characters show "6/4".
                showPwdLength(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_code:
                if (isMobile()){
                    // The previous countdown is cancelled before a new one is made, so two timers
                    // never drive the same text view.
                    if (countDownTimerUtils != null) countDownTimerUtils.cancel();
                    countDownTimerUtils = new CountDownTimerUtils(getVerificationCodeTxt, 60000, 1000);
                    countDownTimerUtils.start();
                    String phone = inputPhoneEdit.getText().toString().trim();
                    v.setTag(phone);
                    if (callBack!=null){
                        callBack.getCode(phone);
                    }
                }
                break;
            case R.id.update_confirm:
                // The sound plays on every confirm tap, before any validation.
                new SoundPoolUtil(context).getSoundOne();
                String phone = inputPhoneEdit.getText().toString().trim();
                // The code and password are not trimmed, unlike the phone, so spaces count toward
                // the password length.
                String verificationCode = inputVerificationCodeEdit.getText().toString();
                String newPwd = inputNewPwd.getText().toString();
                if (isMobile()){
                    // Only a length of exactly 4 passes; this code does not check the characters
                    // themselves, so "12a4" is accepted here.
                    if (newPwd !=null && newPwd.length() == 4){
                        if (callBack!=null){
                            // The sheet closes only when a callback exists; with a null callback,
                            // a valid confirm leaves it open.
                            callBack.OnConfirm(phone, verificationCode,newPwd);
                            dismiss();
                        }
                    } else {
                        ToastUtils.showShort("新密码输入有误，请重新输入4位数字的密码");
                    }
                } else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }
                break;
            case R.id.update_pwd_layout:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the trimmed number is 11 characters long, and shows a toast
     * otherwise. For example, " 12345678901 " trims to 11 characters and passes, "1234567" gets
     * the wrong-number toast, and blank input gets the enter-number toast.
     */
    private boolean isMobile() {
        String number = inputPhoneEdit.getText().toString().trim();
        // toString followed by trim never yields null, so this line is in effect an emptiness
        // test.
        if (number != null && number.length() < 1) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        // Only the length is checked here, not whether the characters are digits.
        if (number.length() == 11) {
            return true;
        }
        ToastUtils.showShort("请输入正确的手机号码");
        return false;
    }

    private void showPwdLength(CharSequence value) {
        try {
            mPWDNum.setText(value.length() + "/4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_update_pwd_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating the code text after the popup is gone.
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
        countDownTimerUtils = null;
    }

    /**
     * Implemented by the caller; the popup only gathers input and never sends a request itself.
     */
    public interface UpdatePwdCallBack{

        /**
         * 获取验证码回调
         * @param phoneNum 手机号
         */
        void getCode(String phoneNum);

        /**
         * 确认修改回调
         * @param phoneNum 手机号
         * @param code 验证码
         * @param password 新密码
         */
        void OnConfirm(String phoneNum,String code,String password);
    }
}
