/*
 * Shows a centered confirmation for pinning an item. It chooses one of two fixed title and
 * subtitle pairs from replaceExisting and also copies that flag into PopupState.topPopupReplace.
 * The right button calls the confirm listener and then dismisses. The left button dismisses
 * without calling it. onDismiss() clears the stored context.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CommentTopPopup extends CenterPopupView {

    private OnConfirmListener confirmListener;
    private TextView titleView, subTitleView;
    private boolean replaceExisting = false;
    private Context context;

    public CommentTopPopup(@NonNull Context context, boolean replaceExisting, OnConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.replaceExisting = replaceExisting;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment_top_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        subTitleView = findViewById(R.id.popup_sub_title);
        // replaceExisting picks the wording for both the title and the subtitle together, so the
        // two texts always come from the same pair.
        titleView.setText(replaceExisting ? "确定要置顶该评论吗？" : "确定置顶该手帐吗？");
        subTitleView.setText(replaceExisting ? "当前已有置顶评论，继续置顶将会替换之前的内容哦～" : "当前已有置顶手帐，继续置顶将会替换之前的内容哦～");
        // Written on every create, so the shared field holds the flag of the most recently created
        // instance.
        PopupState.topPopupReplace = replaceExisting;
        findViewById(R.id.popup_right_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                // The listener runs before dismiss(), and only from the right button. The left button
                // just logs and calls dismiss().
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        findViewById(R.id.popup_left_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Drops this popup's own reference to the context once super.onDismiss() has run.
        context = null;
    }
}
