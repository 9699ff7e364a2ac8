/*
 * Shows a bottom sheet of actions for a user's item: share targets, picture share, topic, edit,
 * move and delete. Each button plays the first click sound and then calls the matching
 * ShareActionListener method when a listener was given. Which buttons appear is decided once in
 * onCreate, from the constructor flags and from the AppSettings flag for the two Dy buttons. Only
 * edit and delete can close the sheet themselves.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normedex.diy.mvp.ui.listener.ShareActionListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 底部更多操作弹窗
 */
public class UserHandMorePopup extends BottomPopupView {
    /**
     * May be null; every handler checks it, so taps then only play the sound.
     */
    private ShareActionListener listener;
    private boolean showTopic;
    private boolean showEdit;
    private boolean keepOnDelete;
    private TextView topicButton;
    private ConstraintLayout shareLayout;

    private TextView dyButton;  // 抖音分享
    private TextView dyFriendButton;    // 抖音好友

    /**
     * isShowTopic controls the topic button; showEdit hides or shows the whole share_cl_view
     * block, not only the edit button; keepOnDelete decides whether delete calls dismiss().
     */
    public UserHandMorePopup(@NonNull Context context, boolean isShowTopic, boolean showEdit,
                             boolean keepOnDelete, ShareActionListener recListener) {
        super(context);
        this.showTopic = isShowTopic;
        this.showEdit = showEdit;
        this.keepOnDelete = keepOnDelete;
        this.listener = recListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_hand_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        shareLayout = findViewById(R.id.share_cl_view);
        topicButton = findViewById(R.id.share_topic_btn);
        dyButton = findViewById(R.id.share_dy_btn);
        dyFriendButton = findViewById(R.id.share_dy_friend_btn);

        // Both Dy buttons follow the same AppSettings flag, read each time the sheet is created.
        dyButton.setVisibility(AppSettings.getInstance().isDyShareEnabled() ? View.VISIBLE : View.GONE);
        dyFriendButton.setVisibility(AppSettings.getInstance().isDyShareEnabled() ? View.VISIBLE : View.GONE);
        topicButton.setVisibility(showTopic ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(showEdit ? View.VISIBLE : View.GONE);

        // Looks up the same view as dyButton; the listener is set even when that view is GONE,
        // where it cannot be tapped.
        findViewById(R.id.share_dy_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareDy();
            }
        });
        findViewById(R.id.share_dy_friend_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareDyFriend();
            }
        });

        // The QQ, QZone, WeChat, Moments and picture buttons have no visibility rule here and only
        // forward to the listener.
        findViewById(R.id.share_qq_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareQQ();
            }
        });
        findViewById(R.id.share_qq_zone_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareQZone();
            }
        });
        findViewById(R.id.share_wechat_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareWechat();
            }
        });
        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onShareMoments();
            }
        });
        findViewById(R.id.share_pic_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onSharePicture();
            }
        });

        // Uses the stored topicButton reference, which is shown only when showTopic was true.
        topicButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onTopic();
            }
        });

        // Edit always calls dismiss() after notifying; the share, topic and move buttons never call dismiss().
        findViewById(R.id.share_edit_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onEdit();
                dismiss();
            }
        });
        // Move notifies the listener and leaves the sheet open.
        findViewById(R.id.share_move_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if(listener != null) listener.onMove();
            }
        });
        findViewById(R.id.share_del_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The listener is told first, so whatever it does runs before the sheet may close.
                if(listener != null) listener.onDelete();
                // 删除后，根据场景，判断是否需要关闭
                if (!keepOnDelete) {
                    dismiss();
                }
            }
        });
    }
}
