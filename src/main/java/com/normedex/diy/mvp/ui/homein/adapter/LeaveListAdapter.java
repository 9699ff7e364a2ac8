/*
 * Binds LeaveMSGBean messages into rows. Each row shows the poster's avatar with pendant, VIP,
 * author, official and level badges, name, time and IP area. It also shows the message text with
 * tappable @-mentions and, when there are replies, a nested ReplyView. Avatar, mention and
 * reply-name taps open a user home page directly, or show a toast when the id is 0. Row and
 * content taps, long presses, reply taps, reply long presses and the "more" tap are passed to host
 * listeners along with holder.getLayoutPosition(). Any of these listeners may stay null, and then
 * its events are ignored. authorId is set by the host and is compared against message ids here and
 * inside ReplyView.
 */
package com.normedex.diy.mvp.ui.homein.adapter;

import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.ReplyView;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.AtUserLinkOnClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class LeaveListAdapter extends BaseAdapter<LeaveListAdapter.LeaveViewHolder, LeaveMSGBean> {
    /**
     * Compared with each message's getId_num to show the author badge, and handed to ReplyView for
     * the replies; 0 until setAuthorId is called.
     */
    private int authorId = 0;
    /**
     * Receives row and content clicks and long presses.
     */
    private LeaveItemListener itemListener; //Item点击监听器
    /**
     * Receives the ReplyView "more" tap together with the parent message.
     */
    private MoreListener moreListener; //查看更多监听器
    private ReplyClickListener replyListener; //回复点击监听器
    private ReplyLongClickListener replyLongListener; //回复长按监听器

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setItemListener(LeaveItemListener itemListener){
        this.itemListener = itemListener;
    }

    public void setReplyLongListener(ReplyLongClickListener replyLongListener){
        this.replyLongListener = replyLongListener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setReplyListener(ReplyClickListener replyListener){ this.replyListener = replyListener; }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    @NonNull
    public LeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for image loading, colors, toasts and starting activities during bind and in the
        // click callbacks.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_list_view,parent,false);
        return new LeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveViewHolder holder, final int position) {
        final LeaveMSGBean message = getData().get(position);
        if (message == null){
            return;
        }
        holder.avatar.bindData(message.getAvatar(),message.getAvatar_pendant(),holder.avatar, HeadPendantRelativeLayout.ViewType.constraintLayout);
        holder.vipIcon.setVisibility(UserPrefs.getInstance().isVip(message.getVip_time()) ? View.VISIBLE : View.GONE);
        // The author badge shows only for posters whose is_official is 0 and whose id equals
        // authorId; official posters never get it.
        if (message.getIs_official() == 0){
            holder.authorIcon.setVisibility(authorId == message.getId_num() ? View.VISIBLE : View.GONE);
        } else{
            holder.authorIcon.setVisibility(View.GONE);
        }

        //认证标识
        new OfficialBadgeHelper().showOfficialBadge(mContext, holder.officialIcon,
                message.getIs_official(), message.getAuditOfficial(), message.getRecommendOfficial());

        // A failure while loading the level badge is logged, so the rest of the row still binds.
        try {
            ImageLoader.getInstance().loadImage(mContext,ImageLoader.getImageUrl(message.getLevel_badge()), holder.levelIcon);
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.name.setText(message.getDisplayName());
        // createdAt is in seconds and is widened to long before the multiply; 3,000,000 s gives
        // 3,000,000,000 ms, which is above int's 2,147,483,647.
        holder.time.setText(TimeUtils.formatTime(message.getCreatedAt() * 1000L));
        holder.ip.setText("IP:" + message.getArea());

        // Wrapped in an Editable so that AtUserHelper can turn mention markup into colored,
        // clickable spans.
        Editable editableText = Editable.Factory.getInstance().newEditable(message.getMessageText());
        // On a mention tap, an id of "0" shows the closed-account toast. Any other id and the name
        // are both parsed as integers to open the home page. A non-numeric value is only logged.
        CharSequence displayText = AtUserHelper.buildSpannable(editableText, mContext.getResources().getColor(R.color.text_F59575), new AtUserLinkOnClickListener() {
            @Override
            public void onClick(String name, String id) {
                try {
                    if (id.equals("0")){
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, Integer.parseInt(name), Integer.parseInt(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.content.setText(displayText);
        // Without LinkMovementMethod the mention spans would not receive taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());

        // Replies show only when the reply object exists and its list is non-empty. In every other
        // case the view is hidden, so a recycled row does not keep an earlier message's replies.
        if (message.getReply() != null){
            if (message.getReply().getList().size() > 0){
                holder.replyView.setVisibility(View.VISIBLE);
                // Type 1, the list, the count and authorId are all set before refreshViews is
                // called.
                holder.replyView.setReplyType(1);
                holder.replyView.setList(message.getReply().getList());
                holder.replyView.setListSize(message.getReply().getCount());
                holder.replyView.setAuthorId(authorId);
                holder.replyView.refreshViews();

                // Reads the row position at tap time through getLayoutPosition instead of
                // capturing position, so the value stays right after items shift.
                holder.replyView.setOnItemClickListener(new ReplyView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, CommentBean.ReplyBean.ListBean item) {
                        if (replyListener != null){
                            replyListener.onReplyClick(holder.getLayoutPosition(), position, item);
                        }
                    }
                });

                holder.replyView.setOnItemNameClickListener(new ReplyView.onItemNameClickListener() {
                    @Override
                    public void onItemNameClick(int position, CommentBean.ReplyBean.ListBean item) {
                        try {
                            // Reply position 0 opens the replying user and any other position
                            // opens the replied-to user; in either case an id of 0 shows the toast
                            // instead.
                            if (position == 0){
                                if (item.getId_num() == 0){
                                    ToastUtils.show("用户已注销");
                                    return;
                                }
                                UserHomePageActivity.startWithIdNum(mContext, item.getUser(), item.getId_num());
                            } else{
                                if (item.getTo_id_num() == 0){
                                    ToastUtils.show("用户已注销");
                                    return;
                                }
                                UserHomePageActivity.startWithIdNum(mContext, item.getTo_user(), item.getTo_id_num());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Passes the whole parent message so that the host can load more of its replies.
                holder.replyView.setOnMoreClickListener(new ReplyView.onMoreClickListener() {
                    @Override
                    public void onMoreClick() {
                        if (moreListener != null){
                            moreListener.onMoreClick(holder.getLayoutPosition(), message);
                        }
                    }
                });

                holder.replyView.setOnLongClickListener(new ReplyView.onLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, CommentBean.ReplyBean.ListBean item) {
                        if (replyLongListener != null){
                            replyLongListener.onReplyLongClick(holder.getLayoutPosition(), position, item);
                        }
                    }
                });
            } else{
                holder.replyView.setVisibility(View.GONE);
            }
        } else{
            holder.replyView.setVisibility(View.GONE);
        }

        // Opens the poster's page directly, without going through itemListener; an id of 0 shows
        // the toast instead.
        holder.avatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    if (message.getId_num() == 0){
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, message.getUser(), message.getId_num());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null){
                    itemListener.onItemClick(holder.getLayoutPosition(), message);
                }
            }
        });
        // Returns true, consuming the press, only when a listener exists to receive it; with no
        // listener the press is not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null){
                    itemListener.onItemLongClick(holder.getLayoutPosition(), message);
                    return true;
                }
                return false;
            }
        });
        // setMovementMethod makes the content view clickable, so taps on the text stop there;
        // these handlers repeat the row's click and long-press behavior.
        holder.content.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null){
                    itemListener.onItemClick(holder.getLayoutPosition(), message);
                }
            }
        });
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null){
                    itemListener.onItemLongClick(holder.getLayoutPosition(), message);
                    return true;
                }
                return false;
            }
        });

    }

    //定义一个ViewHolder
    public static class LeaveViewHolder extends RecyclerView.ViewHolder{
        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public ImageView vipIcon;
        public ImageView authorIcon;
        public ImageView officialIcon;
        public ImageView levelIcon;
        public TextView ip;
        public TextView time;
        public TextView content;
        public ImageView topIcon;
        public ReplyView replyView;

        /**
         * topIcon and replyView start hidden; this adapter never shows topIcon.
         */
        public LeaveViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            vipIcon = itemView.findViewById(R.id.item_vip);
            authorIcon = itemView.findViewById(R.id.item_author);
            officialIcon = itemView.findViewById(R.id.item_official);
            ip = itemView.findViewById(R.id.item_ip);
            time = itemView.findViewById(R.id.item_time);
            content = itemView.findViewById(R.id.item_leave_msg);
            levelIcon = itemView.findViewById(R.id.item_image_level);

            topIcon = itemView.findViewById(R.id.item_leave_msg_top);
            topIcon.setVisibility(View.GONE);
            //回复控件
            replyView = itemView.findViewById(R.id.item_reply);
            replyView.setVisibility(View.GONE);
        }
    }

    //定义一个全局的Item监听器接口
    public interface LeaveItemListener{
        /**
         * position is the holder's layout position at the moment of the event.
         */
        void onItemLongClick(int position, LeaveMSGBean message);
        void onItemClick(int position, LeaveMSGBean message);
    }

    public interface MoreListener{
        void onMoreClick(int position, LeaveMSGBean message);
    }

    public interface ReplyLongClickListener{
        /**
         * position is the message row; replyPosition is the index that ReplyView reports.
         */
        void onReplyLongClick(int position, int replyPosition, CommentBean.ReplyBean.ListBean item);
    }

    public interface ReplyClickListener{
        void onReplyClick(int position, int replyPosition, CommentBean.ReplyBean.ListBean replyItem);
    }
}
