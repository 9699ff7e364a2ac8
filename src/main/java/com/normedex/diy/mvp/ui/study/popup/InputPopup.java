/*
 * Shows a bottom sheet with one text field, a title and OK/Cancel actions, and hands the trimmed
 * text to an InputCallback. Views are looked up and wired in onCreate. The hint string given to
 * the constructor serves as the field's placeholder and also as the toast shown when OK is pressed
 * with blank input. Taps outside the sheet do not close it, so Cancel is the only control here
 * that dismisses it; OK calls the callback but does not dismiss the popup.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class InputPopup extends BottomPopupView {


    private RelativeLayout rlName;
    private TextView tvLabelTitle;
    private TextView tvOk;
    private TextView tvCancel;
    private EditText inputName;
    private Context context;
    private String hint;
    private String title;
    /**
     * May be null; OK then only validates the input.
     */
    private InputCallback callback;

    public interface InputCallback
    {
        void onConfirm(String name);
    }

    /**
     * Leaves hint and title null, so onCreate falls back to the string resource for the
     * empty-input toast and keeps the layout's own title.
     */
    public InputPopup(@NonNull Context context, InputCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public InputPopup(@NonNull Context context, InputCallback callback, String hint, String title) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.hint = hint;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Outside taps are ignored, and the sheet moves up with the soft keyboard so the field
        // stays visible.
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isMoveUpToKeyboard = true;
        rlName = findViewById(R.id.rl_name);
        tvLabelTitle = findViewById(R.id.tv_lable_title);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        inputName = findViewById(R.id.input_name);

        tvOk.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v)
            {
                try
                {
                    // Trimming means input of only spaces counts as empty, e.g. "  " shows the
                    // hint toast and the callback never runs.
                    String name = inputName.getText().toString().trim();
                    if (name.isEmpty())
                    {
                        ToastUtils.show(hint);
                        return;
                    }
                    if (callback != null) callback.onConfirm(name);
                }
                catch (Exception e)
                {
                    // Any exception thrown by the callback is caught here and only printed, so the
                    // popup stays open.
                    e.printStackTrace();
                }
            }
        });

        tvCancel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v)
            {
                InputPopup.this.dismiss();
            }
        });

        // Runs after the OK listener is set but before any click can happen, so when OK is pressed
        // hint holds either the caller's text, also shown as the placeholder, or the default
        // resource string used only for the toast.
        if (!StringUtils.isEmpty(hint)) {
            inputName.setHint(hint);
        } else {
            hint = context.getResources().getString(R.string.hint_name);
        }
        if(!StringUtils.isEmpty(title))
        {
            tvLabelTitle.setText(title);
        }

        findViewById(R.id.ll_input).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard on any touch of the input area; returning false leaves the
                // event unconsumed, so normal touch handling still runs.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.popup_study_input_layout;
    }
}
