/*
 * A centered popup with a text field, a live character count and confirm and cancel buttons. The
 * constructor only stores its values. onCreate fills the views, limits input with a length filter,
 * keeps the count label in step through a TextWatcher and seeds the field. Confirm trims the text
 * and rejects an empty one before calling back.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

/**
 * Sets the remark name of another user: the field starts with the current remark (empty when it
 * is the user's own nickname, which is shown above), at most maxLength characters. Confirm hands a
 * non-empty text to the callback and closes.
 */
public class setNickNamePopup extends CenterPopupView {

    private final String title;
    private final String remark;
    private final String nickName;
    private final int maxLength;
    private final OnInputListener callback;

    public setNickNamePopup(@NonNull Context context, String title, String remark, String nickName, int maxLength,
                            OnInputListener callback) {
        super(context);
        this.title = title;
        this.remark = remark;
        this.nickName = nickName;
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_set_nickname;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.set_nickname_title);
        TextView originalView = findViewById(R.id.set_nickname_original);
        final EditText input = findViewById(R.id.set_nickname_input);
        final TextView countView = findViewById(R.id.set_nickname_count);
        // An empty title keeps the layout's own title text.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // With no nickname the label is cleared rather than showing the prefix alone.
        originalView.setText(StringUtils.isEmpty(nickName) ? "" : "昵称：" + nickName);
        // The filter stops typed or pasted text from going past maxLength.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Added before the seed text is set, so setText below already fires it; the count set
        // after setText gives the same value.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + maxLength);
            }
        });
        // A remark equal to the nickname counts as no remark. For example, remark "Bob" with
        // nickname "Bob" gives an empty field, and a null remark does too.
        String current = remark != null && !remark.equals(nickName) ? remark : "";
        // Cut so the seed fits the limit; for example, a 15-character remark with maxLength 10
        // keeps its first 10 characters.
        if (current.length() > maxLength) {
            current = current.substring(0, maxLength);
        }
        input.setText(current);
        countView.setText(current.length() + "/" + maxLength);
        findViewById(R.id.set_nickname_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After trimming, text made only of spaces counts as empty, and outer spaces never
                // reach the callback.
                String text = input.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.show("请输入备注名");
                    return;
                }
                // With a null callback, confirm still closes the popup.
                if (callback != null) {
                    callback.onInput(text);
                }
                dismiss();
            }
        });
        findViewById(R.id.set_nickname_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling back, so the remark stays as it was.
                dismiss();
            }
        });
    }
}
