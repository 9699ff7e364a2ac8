/*
 * Centered text dialog with two modes, chosen in onCreate by whether leftText is empty: two text
 * buttons (left cancels, right confirms) or a single image confirm button. The constructors chain
 * to the seven-argument one. The eight-argument form adds autoDismiss, and the icon form passes
 * empty texts. autoDismiss is copied into popupInfo in onCreate and controls whether back press
 * and outside touches close the dialog. Each of the three buttons dismisses after its callback
 * regardless.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class BaseTextPopup extends CenterPopupView {

    private TextView titleView, contentView;
    private TextView leftButton, rightButton;
    private ImageView confirmButton;
    /**
     * 0 means no icon was given, so the single confirm button keeps the layout's image.
     */
    private int iconRes = 0;
    private String title, content, leftText, rightText;
    OnConfirmListener listener;
    OnCancelListener cancelListener;

    private boolean autoDismiss = true;

    /**
     * autoDismiss is assigned after the chained constructor returns, which leaves it at its
     * default true until this line.
     */
    public BaseTextPopup(@NonNull Context context, String title, String content,
                         String leftText, String rightText,
                         boolean autoDismiss,
                         OnConfirmListener listener,
                         OnCancelListener cancelListener) {
        this(context, title,content, leftText, rightText,  listener, cancelListener);
        this.autoDismiss = autoDismiss;
    }

    public BaseTextPopup(@NonNull Context context, String title, String content,
                         String leftText, String rightText,
                         OnConfirmListener listener,
                         OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.cancelListener = cancelListener;
    }

    public BaseTextPopup(@NonNull Context context, String title,
                         int iconRes,
                         OnConfirmListener listener) {
        // Passes empty strings for content and both button texts and no cancel listener, then sets
        // the icon used by the single confirm button.
        this(context, title,"", "", "", listener, null);
        this.iconRes = iconRes;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_text_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        contentView = findViewById(R.id.popup_content);
        leftButton = findViewById(R.id.popup_left_bt);
        rightButton = findViewById(R.id.popup_right_bt);
        confirmButton = findViewById(R.id.popup_sure_bt);
        // Only the title and content setup is inside the try; a failure there is printed and the
        // button setup below still runs.
        try {
            titleView.setText(title);
            contentView.setVisibility(StringUtils.isEmpty(content)?GONE:VISIBLE);
            contentView.setText(StringUtils.isEmpty(content)?"":content);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Empty leftText switches to single-button mode. Otherwise no visibility is changed here,
        // so the layout decides what the two-button mode shows.
        if (StringUtils.isEmpty(leftText)) {
            confirmButton.setVisibility(VISIBLE);
            leftButton.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            if (0 != iconRes) {
                confirmButton.setImageResource(iconRes);
            }
        }
        // Texts are set on both text buttons even when they were just hidden.
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Both popupInfo fields get the same autoDismiss value on every init.
        popupInfo.isDismissOnBackPressed = autoDismiss;
        popupInfo.isDismissOnTouchOutside = autoDismiss;

        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                if(cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });

        // The image button reports onConfirm like the right button but calls getSoundTwo, as the
        // left button does.
        confirmButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                if(listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }


}
