/*
 * Popup telling the user to follow an author before using an item: it shows the author's name and
 * avatar with pendant, a message and an optional extra line, and its follow button reports
 * onConfirm to the caller's listener.
 */
package com.normedex.diy.mvp.ui.popup;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

/**
 * 描述: 关注作者后才可使用的提示弹窗
 */
public class FollowUsePopup extends CenterPopupView {

    private Context context;
    private TextView contentView;
    private TextView contentNoView;
    private TextView nameView;
    private HeadPendantRelativeLayout headView;
    private OnConfirmListener listener;
    private String authorName;
    private String avatarUrl;
    /**
     * Defaults used by the first constructor; the second constructor replaces both.
     */
    private String contentText = "需关注作者才可使用该手帐";
    private boolean showNoText = true;
    private String pendantUrl;

    /**
     * The parameter order differs between the two constructors: here the listener comes before
     * pendantUrl, while in the other it comes last, after contentText and showNoText.
     */
    public FollowUsePopup(@NonNull Context context, String authorName, String avatarUrl, OnConfirmListener listener,String pendantUrl) {
        super(context);
        this.context = context;
        this.authorName = authorName;
        this.avatarUrl = avatarUrl;
        this.listener = listener;
        this.pendantUrl = pendantUrl;
    }

    public FollowUsePopup(@NonNull Context context, String authorName, String avatarUrl,String pendantUrl, String contentText,boolean showNoText,OnConfirmListener listener) {
        // Chains to the first constructor so all shared fields are set before the text and flag
        // are replaced.
        this(context,authorName,avatarUrl,listener,pendantUrl);
        this.contentText = contentText;
        this.showNoText = showNoText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_follow_to_use;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        nameView = findViewById(R.id.popup_author_name);
        headView = findViewById(R.id.popup_author_head);
        contentView = findViewById(R.id.popup_content);
        contentNoView = findViewById(R.id.popup_content_no);

        nameView.setText(authorName);
        // headView passes itself to bindData along with the avatar and pendant URLs and the
        // linearLayout view type.
        headView.bindData(avatarUrl,pendantUrl, headView, HeadPendantRelativeLayout.ViewType.linearLayout);
        contentView.setText(contentText);
        // When showNoText is false, the extra line is set to GONE, so it takes no space.
        contentNoView.setVisibility(showNoText?View.VISIBLE:View.GONE);

        findViewById(R.id.popup_follow_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context field, not getContext(), for the click sound.
                new SoundPoolUtil(context).getSoundOne();
                if (listener != null) listener.onConfirm();
                // The listener runs first. dismiss() is called only when popupInfo.autoDismiss is true. context is
                // cleared on every tap, even when the popup stays open.
                if (popupInfo.autoDismiss) dismiss();
                context = null;
            }
        });

    }

}
