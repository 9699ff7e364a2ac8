/*
 * Shows a centered dialog with an HTML title, optional HTML content and two image buttons. The
 * right image confirms and the left image cancels. The constructor only stores the text, drawable
 * ids and listeners. onCreate binds them to the views of popup_base_image_view and registers the
 * clicks. Each button plays a sound, calls its listener if present and dismisses, and back press
 * does not close the dialog.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

/**
 * Dialog 全局
 */
@SuppressLint("ViewConstructor")
public class BaseImagePopup extends CenterPopupView {

    private String title;
    private String content;
    private TextView mTitle, mContent;
    /**
     * -1 means no drawable was given, and onCreate then keeps whatever image the layout defines.
     * The constructor always overwrites both values with the caller's.
     */
    private int leftDra=-1,rightDra=-1;
    private ImageView leftImage,rightImage;
    private Context context;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;

    public BaseImagePopup(@NonNull Context context, String title, String content,int leftDra,int rightDra,
                          OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftDra = leftDra;
        this.rightDra = rightDra;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTitle = findViewById(R.id.popup_title);
        mContent = findViewById(R.id.popup_content);
        leftImage = findViewById(R.id.popup_left_bt);
        rightImage = findViewById(R.id.popup_right_bt);
        // A failure while parsing title or content as HTML is printed and skipped, so the image
        // buttons below are still set up. Empty content hides the content view and sets its text
        // to "".
        try {
            mTitle.setText(Html.fromHtml(title));
            mContent.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            mContent.setText(StringUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(leftDra!=-1)leftImage.setImageResource(leftDra);
        if(rightDra!=-1)rightImage.setImageResource(rightDra);

        // Back press no longer dismisses this dialog, so closing it goes through the button
        // handlers, which call dismiss themselves.
        popupInfo.isDismissOnBackPressed = false;

        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new SoundPoolUtil is built on every click; confirm plays getSoundOne, while
                // the left button plays getSoundTwo. The listener runs before dismiss, so it is
                // called while the popup is still showing.
                new SoundPoolUtil(context).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundTwo();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_image_view;
    }
}
