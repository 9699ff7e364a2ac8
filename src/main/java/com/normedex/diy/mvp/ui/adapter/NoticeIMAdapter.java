package com.normedex.diy.mvp.ui.adapter;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;
import com.normedex.diy.mvp.ui.entity.IMNoticeBean;
import com.normedex.diy.mvp.ui.sharedp.AppPreferences;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.EmojiParser;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;


/**
 * Rows are positional. Row 0 is the system-notice entry, row 1 the app's message entry, and rows 2
 * onward are chat conversations. Rows 0 and 1 still use one list element each, but their contents
 * are not read.
 */
public class NoticeIMAdapter extends BaseAdapter<NoticeIMAdapter.IMNoticeHolder, IMNoticeBean> {

    private IMNoticeActionListener actionListener;

    private boolean hasSystemUnread = false;

    private boolean hasMessageUnread = false;

    private boolean hideUnreadBadge = false;

    private boolean hideSystemBadge = false;

    public void setHideSystemBadge(boolean hideSystemBadge) {
        this.hideSystemBadge = hideSystemBadge;
    }

    public void setHideUnreadBadge(boolean hideUnreadBadge) {
        this.hideUnreadBadge = hideUnreadBadge;
    }

    public void setActionListener(IMNoticeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    @NonNull
    public IMNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_notice, parent, false);
        return new IMNoticeHolder(view);
    }

    public void setUnreadState(boolean hasSystemUnread, boolean hasMessageUnread){
        this.hasSystemUnread = hasSystemUnread;
        this.hasMessageUnread = hasMessageUnread;
        // New unread state clears hideSystemBadge, so badges hidden earlier can show again after
        // this call.
        this.hideSystemBadge = false;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull IMNoticeHolder holder, int position) {
        final IMNoticeBean imNoticeBean = getData().get(position);
        if (position == 0){
            holder.name.setText("系统通知");
            holder.content.setText(hasSystemUnread ? "有新的消息待查看哦~" : "暂无系统通知~");
            holder.head.setImageResource(R.drawable.system_notice_image);
            holder.head.setBorderWidth(0);
            holder.head.setVisibility(View.VISIBLE);
            holder.userHead.setVisibility(View.INVISIBLE);
            // hideSystemBadge wins over the unread flag. Otherwise the dot also needs the
            // notice-badge preference enabled.
            if (hideSystemBadge) {
                holder.redDot.setVisibility(View.INVISIBLE);
            } else if (hasSystemUnread && AppPreferences.getInstance().isSysNotice()) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.INVISIBLE);
            }
            holder.time.setVisibility(View.GONE);
            holder.unreadCount.setVisibility(View.GONE);
            holder.officialBadge.setVisibility(View.GONE);
        }else if (1==position) {
            holder.name.setText(mContext.getResources().getString(R.string.app_name));
            holder.content.setText(hasMessageUnread ? "有新的消息待查看哦~" : "暂无消息~");
            holder.head.setBorderWidth(DensityUtils.dpToPx(1.0F));
            holder.head.setImageResource(R.drawable.avatar);
            holder.head.setVisibility(View.VISIBLE);
            holder.userHead.setVisibility(View.INVISIBLE);
            // Row 1 obeys the same hideSystemBadge switch as row 0.
            if (hideSystemBadge) {
                holder.redDot.setVisibility(View.INVISIBLE);
            } else if (hasMessageUnread && AppPreferences.getInstance().isSysNotice()) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.INVISIBLE);
            }
            holder.time.setVisibility(View.GONE);
            holder.unreadCount.setVisibility(View.GONE);
            holder.officialBadge.setVisibility(View.VISIBLE);
        } else {
            if(imNoticeBean != null) {
                try {
                    // Rows 0 and 1 change these views and holders are reused, so conversation rows
                    // reset them before filling in.
                    holder.redDot.setVisibility(View.INVISIBLE);
                    holder.officialBadge.setVisibility(View.GONE);
                    holder.head.setVisibility(View.INVISIBLE);
                    holder.userHead.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(imNoticeBean.getRemarkName())) {
                        holder.name.setText(imNoticeBean.getNickname());
                    } else {
                        holder.name.setText(imNoticeBean.getRemarkName());
                    }
                    holder.userHead.bindData(imNoticeBean.getAvatar(), "", holder.userHead, HeadPendantRelativeLayout.ViewType.constraintLayout);

                    if (imNoticeBean.getRecent() != null) {
                        // For tip messages the last P2P message is queried from the SDK and shown.
                        // If there is none, the recent contact's own content is used.
                        if (MsgTypeEnum.tip.getValue() == imNoticeBean.getRecent().getMsgType().getValue()) {

                            IMMessage recent = NIMClient.getService(MsgService.class).queryLastMessage(imNoticeBean.getRecent().getContactId(), SessionTypeEnum.P2P);

                            if (recent != null) {
                                holder.content.setText(recent.getContent());
                            } else {
                                holder.content.setText(imNoticeBean.getRecent().getContent());
                            }
                        } else if (MsgTypeEnum.custom.getValue() == imNoticeBean.getRecent().getMsgType().getValue()) {
                            // Every custom message type shows the same image placeholder text.
                            holder.content.setText("[图片消息]");
                        } else {
                            // Emoji are drawn at the content view's text size. An empty parse result
                            // sets an empty string.
                            SpannableString smb = EmojiParser.getInstance(mContext).parseEmoji(imNoticeBean.getRecent().getContent(), (int) holder.content.getTextSize());
                            if(StringUtils.isEmpty(smb)) {
                                holder.content.setText("");
                            }else {
                                holder.content.setText(smb);
                            }
                        }
                        holder.time.setText(TimeUtils.formatTime(imNoticeBean.getRecent().getTime(), false));
                        // hideUnreadBadge overrides any count. Otherwise the count shows only when
                        // above zero and IM notifications are enabled.
                        if (hideUnreadBadge) {
                            holder.unreadCount.setVisibility(View.INVISIBLE);
                        } else if (imNoticeBean.getRecent().getUnreadCount() > 0 && AppPreferences.getInstance().isImNotice()) {
                            holder.unreadCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadCount.setVisibility(View.INVISIBLE);
                        }
                        // Counts above 99 are capped in the label: 150 shows "99+", 7 shows "7".
                        holder.unreadCount.setText(imNoticeBean.getRecent().getUnreadCount() > 99 ? "99+" : "" + imNoticeBean.getRecent().getUnreadCount());
                        holder.time.setVisibility(View.VISIBLE);
                    } else {
                        holder.time.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
        // position is captured at bind time. Rows 0 and 1 are fixed, so it stays valid for them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == 0) {
                    NoticeActivity.start(mContext, null, 1);
                    hasSystemUnread = false;
                    // Rebinding row 0 makes it read the cleared flag and hide the dot.
                    notifyItemChanged(0);
                }else if (1==position ) {
                    NoticeActivity.start(mContext, null, 2);
                    hasMessageUnread = false;
                    notifyItemChanged(1);
                }else {
                    // The count view is hidden at once, before the listener runs, and the stored
                    // unread count is left unchanged.
                    holder.unreadCount.setVisibility(View.GONE);
                    if (imNoticeBean != null) {
                        if (actionListener != null) {
                            // The live binding position is passed instead of the captured one, so
                            // it matches the row after list changes.
                            actionListener.onItemClick(imNoticeBean, holder.getAdapterPosition());
                        }
                    }else {
                        ToastUtils.show("对方用户信息为空，无法私聊TA", Gravity.CENTER);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press acts only on conversation rows. It returns true in every case, so the
                // event is always consumed.
                if (holder.getAdapterPosition() > 1 && actionListener != null) {
                    actionListener.onItemLongClick(imNoticeBean, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    public static class IMNoticeHolder extends RecyclerView.ViewHolder{

        private CircleImageView head;
        private HeadPendantRelativeLayout userHead;
        private TextView name, time, content;
        private TextView unreadCount;
        private ImageView redDot;
        private ImageView officialBadge;

        public IMNoticeHolder(@NonNull View itemView) {
            super(itemView);
            this.head = itemView.findViewById(R.id.im_notice_head);
            this.userHead = itemView.findViewById(R.id.im_notice_user_head);
            this.name = itemView.findViewById(R.id.im_notice_name);
            this.time = itemView.findViewById(R.id.im_notice_time);
            this.content = itemView.findViewById(R.id.im_notice_content);
            this.unreadCount = itemView.findViewById(R.id.im_notice_num);
            this.redDot = itemView.findViewById(R.id.im_notice_red);
            this.officialBadge = itemView.findViewById(R.id.im_notice_official);
        }
    }

    public interface IMNoticeActionListener {
        void onItemClick(IMNoticeBean bean, int position);
        void onItemLongClick(IMNoticeBean bean,int position);
    }

}
