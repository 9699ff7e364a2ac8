/*
 * Centered dialog for editing a nickname or signature, with a length counter, a five-line limit
 * and, when a NickNameUpBean is given, a notice about the last change, free changes and price.
 * onCreate() fills the field from content cut to maxLength and installs a LengthFilter. It then
 * shows the date and cost from the bean, enlarges the field for the signature type, and attaches a
 * watcher that updates the counter and trims text beyond five lines. Confirm passes the trimmed
 * text to OnInputListener and closes; cancel just closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.OnInputListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.NickNameUpBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 昵称、个签 弹窗
 */
public class InputNickNPopup extends CenterPopupView {
    /**
     * Used only to convert the 115 dp signature height in onCreate().
     */
    private Context popupContext;
    private String inputType;
    private String content;
    private OnInputListener callback;

    private int maxLength;
    private TextView titleView, countView, nicknameNumView, timeView, confirmButton;
    private LinearLayout noticeLayout;
    private EditText editText;
    /**
     * Optional; when null, the time, count and notice views keep their layout state and the button
     * keeps its layout text.
     */
    private NickNameUpBean nickNameBean;

    /**
     * content must not be null, because onCreate() reads its length.
     */
    public InputNickNPopup(@NonNull Context context,
                           String inputType,
                           String content,
                           int maxLength,
                           OnInputListener callback) {
        super(context);
        this.popupContext = context;
        this.inputType = inputType;
        this.content = content;
        this.maxLength = maxLength;
        this.callback = callback;
    }

    /**
     * Same as the five-argument form, plus the bean that drives the date, the free-change count
     * and the price.
     */
    public InputNickNPopup(@NonNull Context context,
                           String inputType,
                           String content,
                           int maxLength,
                           NickNameUpBean nickNameBean,
                           OnInputListener callback) {
        this(context, inputType, content, maxLength, callback);
        this.nickNameBean = nickNameBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_nickname_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.popup_input_type);
        countView = findViewById(R.id.popup_input_num);
        editText = findViewById(R.id.popup_input_content);
        nicknameNumView = findViewById(R.id.popup_nickname_num);
        timeView = findViewById(R.id.popup_nickname_time);
        confirmButton = findViewById(R.id.popup_right_bt);
        noticeLayout = findViewById(R.id.popup_nickname_notice);
        // For example, 25 characters with maxLength 20 puts the first 20 in the field and shows
        // the counter as 20/20.
        if (content.length() > maxLength) {
            countView.setText(maxLength + "/" + maxLength);
            editText.setText(content.subSequence(0, maxLength));
        } else {
            editText.setText(content);
            countView.setText(content.length() + "/" + maxLength);
        }
        editText.setSelection(editText.getText().length());
        // The filter is installed after the initial text, which already fits, and from then on
        // caps typing and pasting at maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (nickNameBean != null) {
            if (nickNameBean.getTime() == 0) {
                timeView.setVisibility(GONE);
            } else {
                timeView.setVisibility(VISIBLE);
                // getTime() is treated as seconds and multiplied by 1000L before formatting as
                // yyyy-M-dd; a time of 0 hides the line instead.
                timeView.setText("·上次修改：" + TimeUtils.formatDate(nickNameBean.getTime() * 1000L, "yyyy-M-dd"));
            }
            // The free-change count reads 1 when status is 0 and 0 otherwise, and getDays()
            // supplies the window length.
            nicknameNumView.setText(Html.fromHtml("·" + nickNameBean.getDays() + "天内可免费修改<font color=#F08561> " + (nickNameBean.getStatus() == 0 ? 1 : 0) + " </font>次呢称"));
            try {
                if (nickNameBean.getStatus() == 0) {
                    noticeLayout.setVisibility(GONE);
                    confirmButton.setText("保存");
                    confirmButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    noticeLayout.setVisibility(VISIBLE);
                    // The icon is set before the price is parsed, so a price that fails to parse
                    // leaves the icon shown with the old button text. For example, a price of
                    // "12.9" becomes 12 through the int cast, giving "12 保存".
                    confirmButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_gold), null, null, null);
                    confirmButton.setText((int) Double.parseDouble(nickNameBean.getPrice()) + " 保存");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Only this exact type string gets a 115 dp tall field. The new RelativeLayout params
        // replace the old ones and carry no layout rules.
        if ("修改个签".equals(inputType)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(popupContext, 115f));
            editText.setLayoutParams(layoutParams);
        }

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows the current length; reaching exactly maxLength also shows a
                // toast, once for each change that lands there.
                countView.setText(s.toString().length() + "/" + maxLength);
                if (s.toString().length() == maxLength) {
                    countView.setText(maxLength + "/" + maxLength);
                    ToastUtils.show("输入的内容已满");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over five lines, one character is removed: the one before a collapsed caret
                // inside the text, otherwise the last one. For example, "abcdef" with the caret at
                // 3 becomes "abdef". setText runs this watcher again, which removes another
                // character if getLineCount() still reports more than five, and the caret ends at
                // the end.
                if (editText.getLineCount() > 5) {
                    String temp = s.toString();
                    int posion = editText.getSelectionStart();
                    if (posion == editText.getSelectionEnd() && posion < temp.length() && posion >= 1) {// 删除光标前一字符，否则删除最后一个字符
                        temp = temp.substring(0, posion - 1) + temp.substring(posion);
                    } else {
                        int len = s.length() - 1;
                        temp = temp.substring(0, len);
                    }
                    editText.setText(temp);
                    editText.setSelection(editText.getText().length());
                    ToastUtils.show("已到达最大行数限制");
                }
            }
        });
        confirmButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Whitespace-only input is refused. dismiss() is reached only when a callback is
                // set.
                content = editText.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                if (callback != null) {
                    callback.onInput(content);
                    InputNickNPopup.this.dismiss();
                }
            }
        });
        // Cancel closes without calling the callback, so the edited text is discarded.
        findViewById(R.id.popup_input_cancel).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                InputNickNPopup.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Drops the context after super.dismiss(); popupContext is read only in onCreate().
        super.dismiss();
        popupContext = null;
    }
}
