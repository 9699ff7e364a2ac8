/*
 * Shows a centered phone login dialog where the user enters a phone number and a verification
 * code. onCreate calls bindViews, which looks up the views and attaches the click handlers. The
 * get-code handler checks the number, starts a 60-second countdown on the get-code view and asks
 * the LoginListener to send a code. The login handler checks both fields and passes them to
 * onBind. The countdown timer is the state shared between the handlers and onDestroy, which
 * cancels it.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.LoginListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;
import com.normedex.diy.event.EventTracker;

public class LoginPhonePopup extends CenterPopupView {
    private EditText phoneEditText, codeEditText;
    private TextView getCodeView;
    private ImageView loginButton;
    private LoginListener loginListener;
    private Context popupContext;
    private CountDownTimerUtils countDownTimer;
    public LoginPhonePopup(@NonNull Context context,LoginListener listener) {
        super(context);
        this.popupContext = context;
        this.loginListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_login_phone;
    }

    private void bindViews() {
        phoneEditText = findViewById(R.id.login_input_phone);
        codeEditText = findViewById(R.id.login_input_verificationCode);
        getCodeView = findViewById(R.id.login_get_yzm);
        loginButton = findViewById(R.id.login_btn);
        // Turns off the dimmed shadow behind this popup; it is set while the views are wired up in
        // onCreate.
        popupInfo.hasShadowBg = Boolean.FALSE;

        // Tapping this layout closes the popup only when the popup's autoDismiss setting is on;
        // otherwise the tap does nothing.
        findViewById(R.id.login_code_layout).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        getCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlike the login handler, this text is not trimmed, so surrounding spaces count
                // toward the 11-character length check.
                String phoneNum = phoneEditText.getText().toString();
                if (!isPhoneValid(phoneNum)) {
                    return;
                }
                //开始验证码读秒
                if (countDownTimer != null) countDownTimer.cancel();
                // Any earlier countdown was cancelled just above, so a repeated tap restarts the
                // count rather than running two timers on the same view; 60 * 1000 ms in 1000 ms
                // steps gives 60 ticks.
                countDownTimer = new CountDownTimerUtils(getCodeView, 60* 1000, 1000);
                countDownTimer.start();
                // The countdown starts even without a listener, but the send request and the
                // tracked event both happen only when one is set; the view is passed along with
                // the number.
                if(loginListener !=null){
                    loginListener.onSendCode(getCodeView,phoneNum);
                    EventTracker.track(EventTracker.LOGIN_CODE_SENT);
                }
            }
        });



        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Runs on every tap, before any check, so it happens even when the input is then
                // rejected.
                new SoundPoolUtil(popupContext).getSoundOne();
                String mobileNum = phoneEditText.getText().toString().trim();
                String verificationCode = codeEditText.getText().toString();
                if (!isPhoneValid(mobileNum)) {
                    return;
                }
                // The code is only checked for emptiness; its length and content are left to
                // whoever handles onBind.
                if (StringUtils.isEmpty(verificationCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if(loginListener !=null){
                    loginListener.onBind(mobileNum,verificationCode);
                }
            }
        });


    }


    /**
     * Returns true only for a string of exactly 11 characters, with no check that they are digits;
     * "" shows the enter-number toast and, say, "138" (length 3) shows the correct-number toast.
     * Both callers pass a toString() result, so the argument is not null there.
     */
    private boolean isPhoneValid(String phoneNum) {
        if (phoneNum != null && phoneNum.length() < 1) {
            ToastUtils.show("请输入手机号码");
            return false;
        } else if (phoneNum.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }
        return true;
    }





    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the view after the popup is destroyed;
        // nulling it lets a later get-code tap create a fresh timer.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

}
