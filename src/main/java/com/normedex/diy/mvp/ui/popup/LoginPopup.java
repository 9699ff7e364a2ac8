/*
 * Shows a centred login popup for a phone number and verification code, with QQ and WeChat buttons
 * and an agreement checkbox. The view clicks go through one onClick switch. Code requests, the
 * social buttons and the login button are handed to the OnAuthClickListener rather than acted on
 * here. isHideALogin, fixed at construction, hides the agreement row and the other-login row,
 * shows the close button and lifts the agreement requirement. isCheck mirrors the checkbox, which
 * the checkbox itself and the first span of the message text toggle the same way. Each code
 * request replaces any running countdown, and onDestroy cancels it.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;
import com.normedex.diy.mvp.ui.listener.OnAuthClickListener;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class LoginPopup extends CenterPopupView implements View.OnClickListener {


    private EditText inputPhoneEdit;
    private EditText inputVerificationCodeEdit;
    private TextView getVerificationCodeTxt;
    private ImageView loginBtn;
    private ImageView qqImg;
    private ImageView weChatImg;
    private boolean isHideALogin = false;
    private boolean isGone = false;
    /**
     * True only while the checkbox is selected; both toggles keep the two in step.
     */
    private boolean isCheck = false;
    private TextView messageTxt;
    private RelativeLayout agreementLayout;
    private ImageView closeBtn;
    private ImageView btnCheck;
    private TextView loginCToast;
    private Map<String, Object> loginEvents = new HashMap<>();
    private Context context;
    private OnAuthClickListener onAuthClickListener;
    private ImageView phoneImg;
    private RelativeLayout loginOtherRL;
    private CountDownTimerUtils countDownTimer;

    public LoginPopup(Context context, boolean isHideALogin, OnAuthClickListener onAuthClickListener) {
        super(context);
        this.context = context;
        this.isHideALogin = isHideALogin;
        this.onAuthClickListener = onAuthClickListener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initLayout();
    }

    private void initLayout() {
        closeBtn = findViewById(R.id.login_close_btn);
        inputPhoneEdit = findViewById(R.id.login_input_phone);
        inputVerificationCodeEdit = findViewById(R.id.login_input_verificationCode);
        getVerificationCodeTxt = findViewById(R.id.login_get_yzm);
        loginBtn = findViewById(R.id.login_btn);
        qqImg = findViewById(R.id.login_qq_img);
        weChatImg = findViewById(R.id.login_wechat_img);
        messageTxt = findViewById(R.id.login_message_lable);
        agreementLayout = findViewById(R.id.login_agreement_layout);
        btnCheck = findViewById(R.id.login_checkbox);
        loginCToast = findViewById(R.id.login_check_toast);
        loginOtherRL = findViewById(R.id.login_other_rl);
        phoneImg = findViewById(R.id.login_phone_img);


        // The phone icon is hidden whatever the mode.
        phoneImg.setVisibility(View.GONE);
        btnCheck.setOnClickListener(this);
        getVerificationCodeTxt.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        qqImg.setOnClickListener(this);
        weChatImg.setOnClickListener(this);
        // The whole layout is a tap target whose handler dismisses the popup (login_layout case).
        findViewById(R.id.login_layout).setOnClickListener(this);
        if (isHideALogin) {
            agreementLayout.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the row's space, so the layout around it does not
            // shift.
            loginOtherRL.setVisibility(View.INVISIBLE);
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.INVISIBLE);
        }
        // Posts true under the "login_popup_visible" tag even when the dismiss guard blocks
        // closing, so subscribers hear of every close tap.
        closeBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupInfo.autoDismiss && !isGone) dismiss();
                EventBus.getDefault().post(true, "login_popup_visible");

            }
        });

        setMessageText();
    }


    private void goIntent(String type) {
        Intent h5Intent = new Intent(context, AgreementActivity.class);
        h5Intent.putExtra("url", type);
        context.startActivity(h5Intent);

    }

    private void setMessageText() {
        // The text carries three ranges: the first 12 characters toggle the checkbox, and two link
        // ranges are counted back from the end.
        String content = context.getResources().getString(R.string.login_lable1);
        SpannableString spannable = new SpannableString(content);
        ClickableSpan checkClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (btnCheck.isSelected()) {
                    btnCheck.setSelected(false);
                    loginCToast.setVisibility(View.VISIBLE);
                    isCheck = false;
                } else {
                    btnCheck.setSelected(true);
                    loginCToast.setVisibility(View.GONE);
                    isCheck = true;
                }
            }
        };
        // Tapping these first 12 characters does the same as tapping the checkbox.
        spannable.setSpan(checkClick, 0, 12,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan checkLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_5E1F23));
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(checkLine, 0, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                goIntent("2");
            }
        };
        // For a 40-character string the agreement link covers indices 27 to 32 and the privacy
        // link 34 to 39; the string needs at least 25 characters or these ranges overlap the first
        // one.
        spannable.setSpan(agreementClick, content.length() - 13, content.length() - 7,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan agreementLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_5E1F23));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(agreementLine, content.length() - 13, content.length() - 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                goIntent("1");
            }
        };
        spannable.setSpan(privacyClick, content.length() - 6, content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan privacyLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_5E1F23));
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(privacyLine, content.length() - 6, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        messageTxt.setText(spannable);
        messageTxt.setHighlightColor(context.getResources().getColor(R.color.transparent));
        // Needed for the three ClickableSpans to receive taps.
        messageTxt.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_login_view;
    }

    @Override
    public void onClick(View v) {
        // Each case is chosen by the id of the view that was tapped.
        switch (v.getId()) {
            case R.id.login_checkbox: {
                if (btnCheck.isSelected()) {
                    btnCheck.setSelected(false);
                    loginCToast.setVisibility(View.VISIBLE);
                    isCheck = false;
                } else {
                    btnCheck.setSelected(true);
                    loginCToast.setVisibility(View.GONE);
                    isCheck = true;
                }
                break;
            }
            case R.id.login_qq_img: {
                new SoundPoolUtil(context).getSoundOne();
                // The agreement is required only when its row is visible, that is when
                // isHideALogin is false.
                if (!isHideALogin && !isCheck) {
                    ToastUtils.showShort("请勾选协议");
                    return;
                }
                setOnAuthClick(v);
                break;
            }
            case R.id.login_wechat_img: {
                new SoundPoolUtil(context).getSoundOne();
                if (!isHideALogin && !isCheck) {
                    ToastUtils.showShort("请勾选协议");
                    return;
                }
                setOnAuthClick(v);
                break;
            }
            case R.id.login_get_yzm: {
                // isMobile shows its own toast when it fails, so this branch adds nothing on
                // failure.
                if (isMobile()) {
                    // The old timer is cancelled before it is replaced so that two timers never
                    // drive the same text view; it runs 60000 ms in 1000 ms ticks.
                    if (countDownTimer != null) countDownTimer.cancel();
                    countDownTimer = new CountDownTimerUtils(getVerificationCodeTxt, 60000, 1000);
                    countDownTimer.start();
                    // The trimmed number travels in the view's tag, because the listener only
                    // receives the View. No agreement check is made before a code request.
                    v.setTag(inputPhoneEdit.getText().toString().trim());
                    setOnAuthClick(v);
                }
                break;
            }
            case R.id.login_btn: {
                new SoundPoolUtil(context).getSoundOne();
                String phone = inputPhoneEdit.getText().toString().trim();
                // The code is passed as typed, without trimming.
                String code = inputVerificationCodeEdit.getText().toString();
                // The phone is checked before the agreement, so an invalid number is reported even
                // when the box is unticked.
                if (!isMobile()) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                if (!isHideALogin && !isCheck) {
                    ToastUtils.showShort("请勾选协议");
                    return;
                }
                if (onAuthClickListener != null) onAuthClickListener.onLoginClick(phone, code);
                break;
            }
            case R.id.login_layout: {
                // Tapping the background closes only when autoDismiss is set.
                if (popupInfo.autoDismiss && !isGone) dismiss();
                break;
            }
        }

    }


    /**
     * Shared by the code request and both social buttons; the listener can tell them apart by the
     * view id.
     */
    private void setOnAuthClick(View v) {
        if (onAuthClickListener != null) onAuthClickListener.onClick(v);
    }

    /*
     * 判断手机号格式
     */
    private boolean isMobile() {
        // Checks the trimmed text, and only its length: any 11 characters pass. A toast is
        // shown on each failure.
        String phoneNum = inputPhoneEdit.getText().toString().trim();
        // trim() never returns null, so only the length decides: "  " trims to "" and gets the
        // first toast, and "1234567890" has length 10 and gets the second.
        if (phoneNum != null && phoneNum.length() < 1) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (phoneNum.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the text view after the popup is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

}
