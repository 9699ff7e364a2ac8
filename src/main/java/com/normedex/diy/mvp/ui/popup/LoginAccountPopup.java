/*
 * Shows a centered login dialog that fills in the saved credentials, lets the user switch the
 * password between hidden and plain text, and passes the trimmed account and the raw password to
 * LoginListener.onBind. A login tap does not close the dialog; only the close button, which calls
 * the cancel listener first, dismisses it. Back-key and outside-touch dismissal are turned off.
 * onDismiss clears the stored context.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.LoginListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**账号登录
 *
 */
public class LoginAccountPopup extends CenterPopupView {

    private LoginListener loginListener;
    private OnCancelListener cancelListener;

    private Context popupContext;

    public LoginAccountPopup(@NonNull Context context, LoginListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.popupContext = context;
        this.loginListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_login_account;
    }

    /**
     * These views are assigned in bindViews, so they stay null until onCreate has run.
     */
    private EditText accountInput;
    private EditText pwdInput;
    private ImageView pwdEyeToggle;
    private ImageView loginButton;

    private void bindViews() {
        accountInput = findViewById(R.id.login_input_account);
        pwdInput = findViewById(R.id.login_input_pwd);
        pwdEyeToggle = findViewById(R.id.login_input_pwd_eye);

        loginButton = findViewById(R.id.login_btn);

        //设置已填数据
        if(!StringUtils.isEmpty(UserPrefs.getSavedAccount())){
            accountInput.setText(UserPrefs.getSavedAccount());
            pwdInput.setText(UserPrefs.getSavedPassword());
            accountInput.setSelection(accountInput.getText().length()); // Move cursor to the end
        }

        //设置弹框参数
        popupInfo.isDismissOnBackPressed= false;
        popupInfo.isDismissOnTouchOutside= false;

        //点击显示隐藏密码
        pwdEyeToggle.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                // The selected state is flipped first and then read, so selected means plain text;
                // the first tap shows the password and the second hides it again.
                pwdEyeToggle.setSelected(!pwdEyeToggle.isSelected());

                if (pwdEyeToggle.isSelected()) {
                    // 显示明文密码
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 设置为密码模式
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // 移动光标到末尾
                pwdInput.setSelection(pwdInput.getText().length());
            }
        });

        //登录
        loginButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(popupContext).getSoundOne();
                // Only the account is trimmed; " bob " becomes "bob", while spaces in the password
                // are kept.
                String account = accountInput.getText().toString().trim();
                String password = pwdInput.getText().toString();

                // The checks run in order, and the first empty field shows its toast and stops the
                // login.
                if(StringUtils.isEmpty(account)){
                    ToastUtils.show("请输入正确的账号");
                    return;
                }

                if (StringUtils.isEmpty(password)) {
                    ToastUtils.show("请输入合适的密码");
                    return;
                }

                // The dialog is not dismissed here, so it stays open after a login attempt.
                if(loginListener!=null){
                    loginListener.onBind(account,password);
                }
            }

        });


        findViewById(R.id.img_popup_close).setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(popupContext).getSoundTwo();
                // The cancel callback runs before dismiss, while the dialog is still showing.
                if (cancelListener != null){
                    cancelListener.onCancel();
                }

                dismiss();
            }

        });
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Drops the context reference once the dialog has been dismissed.
        popupContext = null;

    }

}
