/*
 * Centered form for binding a phone number: it collects a phone and a verification code and hands
 * them to an optional LoginListener, doing only local input checks itself. Requesting a code
 * passes the code TextView and the trimmed phone to onSendCode and records a tracking event.
 * Submitting checks the phone and the code, then calls onBind without closing the popup.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.LoginListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.event.EventTracker;

public class BindPhonePopup extends CenterPopupView {

    private EditText phoneInput, codeInput;
    private TextView codeButton;
    private LoginListener listener;

    public BindPhonePopup(@NonNull Context context, LoginListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bind_phone;
    }

    /**
     * Runs once from onCreate, after the layout is inflated, so every findViewById here finds the
     * views of popup_bind_phone.
     */
    private void initViews() {
        phoneInput = findViewById(R.id.bind_input_phone);
        codeInput = findViewById(R.id.bind_input_code);

        codeButton = findViewById(R.id.bind_get_yzm);
        codeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Trimmed, like the submit path, so surrounding spaces do not fail the length
                // check.
                String phone = phoneInput.getText().toString().trim();
                if (!isPhoneValid(phone)) {
                    return;
                }
                // The tracking event is recorded only when a listener is set, since it sits inside
                // the same null check.
                if (listener != null) {
                    listener.onSendCode(codeButton, phone);
                    EventTracker.track(EventTracker.GET_CODE_EVENT);
                }
            }
        });

        findViewById(R.id.bind_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString();
                if (!isPhoneValid(phone)) {
                    return;
                }
                // The phone is checked first, so with both fields empty only the phone toast
                // appears.
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if(listener != null) {
                    listener.onBind(phone, code);
                }
            }
        });

        findViewById(R.id.bind_code_layout).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The code layout and the close icon call dismiss() only while popupInfo.autoDismiss is true. Otherwise
                // taps on them do nothing.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        findViewById(R.id.img_popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Shows a toast and returns false for an empty phone or one whose length is not 11 characters;
     * for example, a 7-character input passes the first check and fails the second. Only length is
     * checked, not whether the characters are digits.
     */
    private boolean isPhoneValid(String phone) {
        if (phone != null && phone.length() < 1) {
            ToastUtils.show("请输入手机号码");
            return false;
        }

        if (phone != null && phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }


}
