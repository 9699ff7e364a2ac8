/*
 * Binds comment rows for a RecyclerView. Each CommentBean becomes one row with the author's
 * avatar, badges, time, IP and content text with clickable @-user links, plus an embedded
 * ReplyView for its replies. Rows that are null or carry state -10000 take the adLayout branch
 * instead. Clicks are not handled here: they go to up to five optional listeners that callers
 * install through the setters, and each listener is checked for null when the tap happens. The
 * authorId set by the caller is shared by every bind, both to mark the post author's comments and
 * to pass on to each ReplyView.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.UserNameClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.ReplyView;
import com.normedex.diy.widget.StickerSpan;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.AtUserLinkOnClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class CommentAdapter extends BaseAdapter<CommentAdapter.CommentViewHolder, CommentBean> {
    /**
     * This is compared with each comment's idNum to show the author badge, and it is also handed
     * to the ReplyView. It stays 0 until setAuthorId is called, so before then only a non-official
     * comment whose idNum is 0 would match.
     */
    private int authorId = 0;
    /**
     * Any of these listener fields may stay null. Every callback site below checks for null before
     * calling, so an unset listener just makes that tap do nothing.
     */
    private CommentItemClickListener itemClickListener;
    private CommentReplyLongClickListener replyLongClickListener;
    private CommentMoreClickListener moreClickListener;
    private CommentReplyClickListener replyClickListener;
    private UserNameClickListener userClickListener;

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // The list may hold null entries. The branch below handles them instead of dereferencing
        // them.
        CommentBean bean = getData().get(position);
        // Rows that are null or have state -10000 only reset the row layouts and item listeners.
        // Every other visibility, text and listener below is set only on this branch.
        if (bean != null && -10000 != bean.getState()) {
            holder.listLayout.setVisibility(View.VISIBLE);
            holder.adLayout.setVisibility(View.GONE);
            holder.avatarView.bindData(bean.getAvatar(), bean.getAvatarPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.relativeLayout);
            holder.vipView.setVisibility(UserPrefs.getInstance().isVip(bean.getVip()) ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().load(mContext,ImageLoader.toImageUrl(bean.getLevelBadge()) ,holder.levelView);

            //作者标识 只有作者本人才显示 不是官方标识
            holder.authorView.setVisibility(bean.getIsOfficial() == 0 && authorId == bean.getIdNum() ? View.VISIBLE : View.GONE);
            // A new helper is made on each bind. It sets officialView from the three official
            // flags.
            new OfficialBadgeHelper().bind(mContext, holder.officialView, bean.getIsOfficial(), bean.getAuditOfficial(), bean.getRecommendOfficial());
            holder.nameView.setText(bean.getNickname());
            //评论时间
            holder.timeView.setText(TimeUtils.formatTime(bean.getCreatedAt() * 1000L));
            holder.ipView.setText("IP:"+bean.getIp());
            //评论内容
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Pinned comments (isTop 1) get a three-character prefix. The sticker span from 0 to 2
            // replaces its first two characters with the pinned drawable, and the space stays as a
            // gap. For example, content "hi" gives a 5-character builder with the sticker over
            // indexes 0 and 1 and the text starting at index 3.
            if (bean.getIsTop() == 1) {
                builder.append(bean.getIsTop() == 1 ? "占位 " : "").append(bean.getContent());
                builder.setSpan(new StickerSpan(mContext, R.drawable.comment_toping, ImageSpan.ALIGN_BASELINE), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(bean.getContent());
            }
            // buildSpannable turns the @-user parts of the content into links coloured with
            // text_F59575. Tapping one calls the listener with that user's two ids as strings.
            CharSequence text = AtUserHelper.buildSpannable(builder, mContext.getResources().getColor(R.color.text_F59575), new AtUserLinkOnClickListener() {
                @Override
                public void onClick(String userId,String idNum) {
                    try {
                        // An idNum of "0" only shows the cancelled-account toast. Otherwise both
                        // strings are parsed to ints and the user's home page opens. A non-numeric
                        // id makes parseInt throw, the exception is logged, and the tap does
                        // nothing.
                        if (idNum.equals("0")){
                            ToastUtils.show("用户已注销");
                        }else {
                            UserHomePageActivity.startWithIdNum(mContext,Integer.parseInt(userId),Integer.parseInt(idNum));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.commentView.setText(text);
            // LinkMovementMethod is what lets the link spans in the text receive taps.
            holder.commentView.setMovementMethod(LinkMovementMethod.getInstance());

            //判断是否设置 回复列表
            if (bean.getReply() != null) {
                // The reply block is shown only when reply is present and its list has at least
                // one entry. Both other cases set it to GONE, so a recycled row never keeps a
                // previous comment's replies visible.
                if (bean.getReply().getList().size() > 0) {
                    holder.replyView.setVisibility(View.VISIBLE);
                    holder.replyView.setList(bean.getReply().getList());
                    // totalCount is set separately from the loaded list, so the two values can
                    // differ.
                    holder.replyView.setListSize(bean.getReply().getTotalCount());
                    holder.replyView.setAuthorId(authorId);
                    // refreshViews runs only after the list, the count and the author id have all
                    // been set.
                    holder.replyView.refreshViews();
                    holder.replyView.setOnItemClickListener(new ReplyView.onItemClickListener() {
                        @Override
                        public void onItemClick(int index, CommentBean.ReplyBean.ListBean replyListBean) {
                            if (replyClickListener != null) {
                                // getLayoutPosition() is read at tap time rather than capturing
                                // the bind-time position. The reported row therefore matches the
                                // row's current place after inserts or removals, and the same
                                // holds for every callback below.
                                replyClickListener.onReplyClick(holder.getLayoutPosition(), index, replyListBean);
                            }
                        }
                    });
                    holder.replyView.setOnItemNameClickListener(new ReplyView.onItemNameClickListener() {
                        @Override
                        public void onItemNameClick(int index, CommentBean.ReplyBean.ListBean replyListBean) {
                            try {
                                if (userClickListener != null) {
                                    // Index 0 reports the reply's own user (userId, idNum). Any
                                    // other index reports its target user (targetUserId,
                                    // targetIdNum). Any exception from the getters or the listener
                                    // is logged and swallowed.
                                    userClickListener.onUserClick(index == 0 ? replyListBean.getUserId() : replyListBean.getTargetUserId(), index == 0 ? replyListBean.getIdNum() : replyListBean.getTargetIdNum());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    holder.replyView.setOnMoreClickListener(new ReplyView.onMoreClickListener() {
                        @Override
                        public void onMoreClick() {
                            if (moreClickListener != null) {
                                moreClickListener.onMoreClick(holder.getLayoutPosition(), bean);
                            }
                        }
                    });
                    holder.replyView.setOnLongClickListener(new ReplyView.onLongClickListener() {
                        @Override
                        public void onItemLongClick(int index, CommentBean.ReplyBean.ListBean replyListBean) {
                            if (replyLongClickListener != null) {
                                // Reply long-presses pass a null CommentBean together with the
                                // reply entry. The comment's own long-press below passes the bean
                                // with a null reply, which lets the receiver tell the two apart.
                                replyLongClickListener.onReplyLongClick(holder.getLayoutPosition(), index, null, replyListBean);
                            }
                        }
                    });
                } else {
                    holder.replyView.setVisibility(View.GONE);
                }
            } else {
                holder.replyView.setVisibility(View.GONE);
            }

            //监听点击事件处理
            holder.avatarView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (userClickListener != null) {
                        userClickListener.onUserClick(bean.getUserId(), bean.getIdNum());
                    }
                }
            });
            holder.nameView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (userClickListener != null) {
                        userClickListener.onUserClick(bean.getUserId(), bean.getIdNum());
                    }
                }
            });
            // Taps on the row and taps on the comment text both report the current position and
            // the bean to itemClickListener.
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getLayoutPosition(), bean);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press is consumed (true) only when a listener exists. With no
                    // listener, returning false lets the default long-press handling continue.
                    if (replyLongClickListener != null) {
                        replyLongClickListener.onReplyLongClick(holder.getLayoutPosition(), 0, bean, null);
                        return true;
                    }
                    return false;
                }
            });
            holder.commentView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getLayoutPosition(), bean);
                    }
                }
            });
            holder.commentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (replyLongClickListener != null) {
                        replyLongClickListener.onReplyLongClick(holder.getLayoutPosition(), 0, bean, null);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Non-null beans in this branch (state -10000) show adLayout. Null entries hide both
            // layouts, leaving an empty row.
            holder.listLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(bean != null ? View.VISIBLE : View.GONE);
            // The row's click and long-click handlers are cleared because a recycled holder may
            // still carry them from a comment it showed before.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }
    }


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is taken from the parent here. The bind code needs it for image loading,
        // colours and starting activities, and RecyclerView always creates a holder before binding
        // it.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_view, parent, false);
        return new CommentViewHolder(itemView);
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setItemClickListener(CommentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReplyLongClickListener(CommentReplyLongClickListener replyLongClickListener) {
        this.replyLongClickListener = replyLongClickListener;
    }

    public void setMoreClickListener(CommentMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setReplyClickListener(CommentReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public void setUserClickListener(UserNameClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @Override
    public int getItemCount() {
        // Null entries still count as rows, and they bind as empty rows.
        return getData().size();
    }

    public interface CommentItemClickListener {
        void onItemClick(int position, CommentBean bean);
    }

    public interface CommentMoreClickListener {
        void onMoreClick(int position, CommentBean bean);
    }

    public interface CommentReplyClickListener {
        /**
         * position is the comment's row. index is the entry index that ReplyView reports.
         */
        void onReplyClick(int position, int index, CommentBean.ReplyBean.ListBean replyBean);
    }

    public interface CommentReplyLongClickListener {
        /**
         * As called from this adapter, exactly one of bean and replyBean is null: a comment
         * long-press passes a null replyBean, and a reply long-press passes a null bean.
         */
        void onReplyLongClick(int position, int index, CommentBean bean, CommentBean.ReplyBean.ListBean replyBean);
    }


    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        //头像、vip、昵称、蓝v、蓝v 还是官方,ip  时间、内容、回复列表、广告列表
        public HeadPendantRelativeLayout avatarView;
        public ImageView vipView,authorView,officialView,levelView;
        public TextView nameView,ipView,timeView,commentView;
        public ReplyView replyView;
        public RelativeLayout commentLayout,listLayout;
        public LinearLayout adLayout;
        public FrameLayout adExpressView;


        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_head);
            nameView = itemView.findViewById(R.id.item_name);
            vipView = itemView.findViewById(R.id.item_vip);
            authorView = itemView.findViewById(R.id.item_author);
            officialView = itemView.findViewById(R.id.item_official);
            ipView = itemView.findViewById(R.id.item_ip);
            timeView = itemView.findViewById(R.id.item_time);
            commentView = itemView.findViewById(R.id.item_comment);
            replyView = itemView.findViewById(R.id.item_reply);
            commentLayout = itemView.findViewById(R.id.item_comment_layout);
            listLayout = itemView.findViewById(R.id.item_list_layout);
            adLayout = itemView.findViewById(R.id.item_ad_layout);
            adExpressView = itemView.findViewById(R.id.item_ad_express);
            levelView = itemView.findViewById(R.id.image_level);
            // Each view is looked up once per holder and reused across binds. vipView starts
            // hidden until a bind decides whether to show it.
            vipView.setVisibility(View.GONE);
        }
    }
}
