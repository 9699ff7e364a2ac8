/*
 * Bottom sheet where the user types a comment, can mention users, and submits it. onCreate()
 * attaches textWatcher, which snapshots the text and selection before each edit; after the edit it
 * lets AtUserHelper decide whether an '@' was typed, which opens the mention picker, and rework
 * the mention spans. The picker is created lazily once and receives user lists through
 * updateAtUsers(), and a chosen user is inserted through AtUserHelper with the watcher passed
 * along. Submitting, by the send key or the send button, converts the text, rejects empty input,
 * then hands the text and the parsed ids to Callback and closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.AtUserSelectListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ATUserBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.SelectionEditText;

import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 评论输入弹窗
 */
public class InputCommentPopup extends BottomPopupView {
    private SelectionEditText inputView;
    private ImageView sendView;
    /**
     * Stays empty unless setInputHint is called, and is applied to the field in onShow().
     */
    private String hintText = "";
    private String inputContent = "";
    /**
     * True unless the three-argument constructor passes false; it decides whether the '@' button
     * is visible.
     */
    private boolean showAtButton = true;
    private Callback callback;
    /**
     * Null until the first '@' is detected; after that the same picker is reused for every later
     * showing.
     */
    private AtUserListener atUserPopup;
    //@用户的监听
    private TextWatcher textWatcher = new TextWatcher() {
        // beforeText and the selection are captured before the edit and afterText during it, so
        // afterTextChanged can compare the two states.
        private SpannableStringBuilder beforeText;
        private SpannableStringBuilder afterText;
        private int selectionStart = 0;
        private int selectionEnd = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = new SpannableStringBuilder(s);
            selectionStart = inputView.getSelectionStart();
            selectionEnd = inputView.getSelectionEnd();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            afterText = new SpannableStringBuilder(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // isAtInput receives both snapshots and the new length; when it returns true the
            // picker opens before handleTextChanged reworks the text.
            if (AtUserHelper.isAtInput(beforeText.toString(), afterText.toString(), afterText.toString().length()))
                showAtUserPopup();
            //对富文本的特殊处理
            AtUserHelper.handleTextChanged(inputView, this, beforeText, afterText, s, selectionStart, selectionEnd);
        }
    };

    /**
     * Receives the trimmed, mention-converted text together with the ids parsed from that same
     * text.
     */
    public interface Callback {
        /**
         * @param content       回复信息
         * @param hasAtUserList atIds集合
         */
        void onSubmit(String content, List<Integer> hasAtUserList);
    }

    public InputCommentPopup(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public InputCommentPopup(@NonNull Context context, Callback callback, boolean showAtButton) {
        super(context);
        this.callback = callback;
        this.showAtButton = showAtButton;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputView = findViewById(R.id.input_comment);
        sendView = findViewById(R.id.input_send);
        // Sets the shared PopupState.showInput flag each time the content view is created.
        PopupState.showInput = true;
        inputView.addTextChangedListener(textWatcher);
        //仅需要调用一次即可
        AtUserHelper.bindEditText(inputView);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed; returning false for any other action
                // leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputCommentPopup.this.submitInputText();
                    return true;
                } else {
                    return false;
                }
            }
        });
        findViewById(R.id.input_comment_at).setVisibility(showAtButton ? VISIBLE : GONE);
        findViewById(R.id.input_comment_at).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Appends '@' at the end whatever the caret position, then moves the caret to the
                // end. setText passes through textWatcher just like typed input.
                SpannableStringBuilder s = new SpannableStringBuilder(inputView.getText());
                s.append("@");
                inputView.setText(s);
                inputView.setSelection(inputView.getText().length());
            }
        });
        sendView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                InputCommentPopup.this.submitInputText();
            }
        });
    }

    private void showAtUserPopup() {
        // Builds the picker only once, on first need. Its selection listener inserts the nickname,
        // id and account in the highlight color, and a null user is ignored.
        if (atUserPopup == null && getContext() != null) {
            atUserPopup = new AtUserListener(getContext(),
                    new AtUserSelectListener() {
                        @Override
                        public void onUserSelected(UserBean userInfo) {
                            if (userInfo != null) {
                                AtUserHelper.insertAtUser(inputView,
                                        userInfo.getNickname(),
                                        userInfo.getUserId() + "",
                                        userInfo.getAccount() + "",
                                        textWatcher,
                                        getResources().getColor(R.color.text_F59575));
                            }
                        }
                    });
        }
        if (atUserPopup != null) {
            atUserPopup.showPopup();
            // Every showing also posts ATUserBean(1, "") on EventBus under the tag
            // "get_at_user_data".
            EventBus.getDefault().post(new ATUserBean(1, ""), "get_at_user_data");
        }
    }

    /**
     * Does nothing until the picker exists; replace is passed straight through to the picker's
     * setUsers.
     */
    public void updateAtUsers(List<UserBean> users, boolean replace) {
        if (atUserPopup != null) {
            atUserPopup.setUsers(users, replace);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The hint is read only here, so a later setInputHint does not reach the field until onShow()
        // runs again.
        if (inputView != null) {
            inputView.setHint(hintText);
        }
    }

    /**
     * 获取输入的评论，并回调相关数据
     */
    private void submitInputText() {
        if (callback != null) {
            try {
                // The field's text is copied into a new Editable before conversion, so the visible
                // field keeps its spans.
                Editable editable = AtUserHelper.convertAtUserText(Editable.Factory.getInstance().newEditable(inputView.getText()));
                if (editable != null) inputContent = editable.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Input that is empty after trimming shows a toast and keeps the popup open.
            if (StringUtils.isEmpty(inputContent)) {
                ToastUtils.show("请输入评论");
                return;
            }
            // Ids are taken from the parsed text. dismiss() is reached only after a successful submit.
            // Without a callback, submitting does nothing.
            callback.onSubmit(inputContent, AtUserHelper.getAtUserIds(inputContent));
            dismiss();
        }
    }

    /**
     * 清理输入框
     */
    public void clearInput() {
        // Does nothing before onCreate() has found the field.
        if (inputView != null) {
            inputView.clearFocus();
            inputView.setText("");
            inputContent = "";
        }
    }

    public void setInputHint(String hint) {
        hintText = hint;
    }
}
