/*
 * Password entry popup built on SetPwdPopup with its own layout and a NumLockPanel. A finished
 * entry goes to OnInputListener.inputFinish and the "forget" action to forgetPwd, and each may
 * dismiss the popup when auto-dismiss is on. The close icon only dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import com.normedex.diy.R;
import com.normedex.diy.widget.NumLockPanel;

public class InputPwdPopup extends SetPwdPopup {

    private NumLockPanel numLockPanel;
    private InputPwdPopup.OnInputListener onInputListener;

    public InputPwdPopup(Context context, OnInputListener onInputListener) {
        super(context);
        this.onInputListener=onInputListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Looked up after super.onCreate, which has already inflated the layout returned below.
        numLockPanel=findViewById(R.id.set_pwd_nlp);
        numLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String pwd) {
                if (onInputListener!=null){
                    // The password is delivered before the popup is dismissed.
                    onInputListener.inputFinish(pwd);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        numLockPanel.setForgetListener(new NumLockPanel.OnForgetListener() {
            @Override
            public void onForget() {
                // Here the order is reversed: dismiss runs before forgetPwd is called.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                if (onInputListener!=null){
                    onInputListener.forgetPwd();
                }
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_pwd_view;
    }

    /**
     * Callback for the two outcomes of the number panel.
     */
    public interface OnInputListener {
        void inputFinish(String pwd);
        void forgetPwd();
    }
}
