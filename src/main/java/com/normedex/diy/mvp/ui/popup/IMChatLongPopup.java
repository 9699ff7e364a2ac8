/*
 * Shows an attached menu of message actions (copy, forward, quote, revoke, delete) for one chat
 * message. onCreate() finds the five option views, clears the shared PopupState.needCall flag, and
 * picks which options are visible from the message's direction value and its age. With a null
 * message every option keeps the visibility set by the layout. Each option plays a sound, passes
 * the choice to the MessageActionListener and closes the popup, so the caller owns what each
 * action does.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.MessageActionListener;

import com.lxj.xpopup.core.AttachPopupView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class IMChatLongPopup extends AttachPopupView {
    private IMMessage message;
    private TextView copyView, forwardView, quoteView, revokeView,deleteView;
    private MessageActionListener actionListener;
    /**
     * Either argument may be null: a null message skips the visibility rules, and a null listener
     * makes each option only play its sound and close.
     */
    public IMChatLongPopup(@NonNull Context context, IMMessage message,MessageActionListener actionListener) {
        super(context);
        this.message = message;
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        copyView = findViewById(R.id.popup_im_copy);
        forwardView = findViewById(R.id.popup_im_forward);
        quoteView = findViewById(R.id.popup_im_quote);
        revokeView = findViewById(R.id.popup_im_revoke);
        deleteView = findViewById(R.id.popup_im_del);
        PopupState.needCall = false;
        if (message != null){
            // Direction value 1 shows copy and delete only, and no age check is made on this
            // branch; every other direction hides forward and quote and decides between revoke and
            // delete by age.
            if (1 == message.getDirect().getValue()) {
                copyView.setVisibility(VISIBLE);
                forwardView.setVisibility(GONE);
                quoteView.setVisibility(GONE);
                revokeView.setVisibility(GONE);
                deleteView.setVisibility(VISIBLE);
            } else {
                copyView.setVisibility(VISIBLE);
                forwardView.setVisibility(GONE);
                quoteView.setVisibility(GONE);
                // Age is measured against TimeUtils.currentTimeMillis(). For example, a message
                // sent 90,000 ms ago is within the 120,000 ms window, so revoke shows and delete
                // hides; at 150,000 ms the reverse holds.
                long ms = TimeUtils.currentTimeMillis() - message.getTime();
                // 超过两分钟的消息不可撤回
                if (ms > 2 * 60 * 1000) {
                    revokeView.setVisibility(GONE);
                    deleteView.setVisibility(VISIBLE);
                } else {
                    revokeView.setVisibility(VISIBLE);
                    deleteView.setVisibility(GONE);
                }

            }
        }
        // Every action logs the click, calls the listener if one is set, then calls dismiss(), even when
        // there is no listener.
        copyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A new SoundPoolUtil is built on every click, before the listener is called.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (actionListener != null) {
                    actionListener.onCopy();
                }
                IMChatLongPopup.this.dismiss();
            }
        });

        forwardView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (actionListener != null) {
                    actionListener.onForward();
                }
                IMChatLongPopup.this.dismiss();
            }
        });
        quoteView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (actionListener != null) {
                    actionListener.onQuote();
                }
                IMChatLongPopup.this.dismiss();
            }
        });
        revokeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (actionListener != null) {
                    actionListener.onRevoke();
                }
                IMChatLongPopup.this.dismiss();
            }
        });

        deleteView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (actionListener != null) {
                    actionListener.onDelete();
                }
                IMChatLongPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_im_chat_long_view;
    }
}
