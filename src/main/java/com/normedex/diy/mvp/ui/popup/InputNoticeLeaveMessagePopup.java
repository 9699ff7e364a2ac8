/*
 * A bottom popup that collects a short text message and passes it to a SendListener. The edit text
 * is bound to AtUserHelper for @-user mentions, and the typed text is converted through
 * AtUserHelper before it is sent. onCreate binds the views and turns on automatic soft input. It
 * also wires both the keyboard's send action and the send button to sendInputText() followed by
 * dismiss(). The hint given to setInputHint is applied in onShow, and onDismiss clears the field.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.SelectionEditText;

import java.util.List;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class InputNoticeLeaveMessagePopup extends BottomPopupView {
    /**
     * Assigned in onCreate() and null before it, which is why onShow and onDismiss check it first.
     */
    private SelectionEditText inputEditText;
    private ImageView sendButton;
    /**
     * Held until the next onShow copies it into the edit text, so a hint set while the popup is
     * open appears on the next showing.
     */
    private String inputHint = "";
    /**
     * Holds the most recent converted message and is overwritten only when conversion returns
     * non-null text.
     */
    private String inputText = "";
    private boolean autoShowKeyboard = true;
    /**
     * When null, sendInputText does nothing at all: no conversion, no toast and no clearing.
     */
    private SendListener sendListener;
    private AtUserListener atUserListener;
    private Context context;

    public InputNoticeLeaveMessagePopup(@NonNull Context context, SendListener sendListener) {
        super(context);
        this.context = context;
        this.sendListener = sendListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_notice_leave_message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputEditText = findViewById(R.id.input_comment);
        sendButton = findViewById(R.id.input_send);
        try {
            inputEditText.setTypeface(BaseApp.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tells the popup framework to open the soft keyboard when the popup is shown.
        popupInfo.autoOpenSoftInput = Boolean.TRUE;
        // 设置输入监听
        AtUserHelper.bindEditText(inputEditText);
        // Returning false for any other editor action leaves that action to the edit text's
        // default handling.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The IME send action and the send button share sendInputText(), so empty-input
                    // handling is the same for both.
                    sendInputText();
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        sendButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                sendInputText();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        if (inputEditText != null) {
            inputEditText.setText("");
        }
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (inputEditText != null) {
            inputEditText.setHint(inputHint);
        }
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    private void sendInputText() {
        if (sendListener != null) {
            try {
                // AtUserHelper is given a new Editable built from the field's text, not the
                // field's own Editable.
                Editable ssbEditText = AtUserHelper.convertAtUserText(Editable.Factory.getInstance().newEditable(inputEditText.getText()));
                if (ssbEditText != null) {
                    inputText = ssbEditText.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On empty text a toast is shown and the method returns before onSend, so the field
            // keeps its content and focus.
            if (StringUtils.isEmpty(inputText)) {
                ToastUtils.show("请输入内容");
                return;
            }
            sendListener.onSend(inputText);
            // Focus and text are cleared only after the listener has received the message.
            inputEditText.clearFocus();
            inputEditText.setText("");
        }
    }

    /**
     * Does nothing while atUserListener is null.
     */
    public void updateAtUsers(List<UserBean> users, boolean replace) {
        if (null != atUserListener) {
            atUserListener.setUsers(users, replace);
        }
    }

    /**
     * Called only with text that passed the emptiness check.
     */
    public interface SendListener {
        void onSend(String inputStr);
    }
}
