/*
 * Binds the list of comment and mention notifications. Each CommentAndAtBean row shows the
 * sender's avatar, badges, nickname and time, a fixed label, and the mention text with clickable
 * user links. The type field defaults to 1 and selects between two modes: comment mode shows a
 * cover image and uses commentText, while any other value hides the image and uses messageText.
 * Taps on the row and on the text go to the caller's item listener, while taps on the nickname or
 * avatar open the sender's home page directly. Binding is split into separate try blocks, so a
 * failure in the image part does not stop the text part from binding.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.AtUserLinkOnClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 评论和@列表
 */
public class CommentAndAtAdapter extends BaseAdapter<CommentAndAtAdapter.CommentAndAtHolder, CommentAndAtBean> {
    private CommentAndAtItemClickListener itemClickListener;
    /**
     * A value of 1 selects comment mode and any other value selects message mode, for all rows. It
     * is read at bind time, so a change only affects rows bound after it.
     */
    private int type = 1;

    @Override
    public void onViewRecycled(@NonNull CommentAndAtHolder holder) {
        super.onViewRecycled(holder);
        // Any Glide request tied to the cover view is cleared and the default drawable is
        // restored. A recycled row then starts blank instead of showing the previous cover while
        // its new load runs.
        if (null != holder.imageView) {
            try {
                Glide.with(mContext).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CharSequence getContentText(CommentAndAtBean bean) {
        try {
            // The chosen text is wrapped in a new Editable before it is passed to the span
            // builder. Any exception while doing this falls back to an empty string, so the row
            // shows no content instead of failing.
            return type == 1 ?Editable.Factory.getInstance().newEditable(bean.getCommentText()): Editable.Factory.getInstance().newEditable(bean.getMessageText());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setItemClickListener(CommentAndAtItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAndAtHolder holder, int position) {
        CommentAndAtBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Comment mode shows the cover with 8dp corners, loaded at 67 by 67 dp, and the
                // label for being mentioned in a comment. Message mode hides the image and uses
                // the other label.
                if (this.type == 1) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setCornerRadius(DensityUtils.dpToPx(mContext, 8.0F));
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.toImageUrl(bean.getCover()), holder.imageView, DensityUtils.dpToPx(mContext, 67.0F), DensityUtils.dpToPx(mContext, 67.0F));
                    holder.contentView.setText("在评论中提到了你");
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.contentView.setText("在家园留言中提到了你");
                }
                // The avatar binds inside this first try block, so a failure in image loading
                // above skips the avatar but not the text block below.
                holder.avatarView.bindData(bean.getAvatar(), bean.getAvatarPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.relativeLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.nicknameView.setText(bean.getDisplayName());
                // The same link handling is used as in the comment list. An idNum of "0" gives a
                // toast, valid ids open the home page, and a failure to parse is logged.
                CharSequence text = AtUserHelper.buildSpannable(getContentText(bean), mContext.getResources().getColor(R.color.text_F59575), new AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String userId,String idNum) {
                        try {
                            if (idNum.equals("0")) {
                                ToastUtils.show("用户已注销");
                            }else {
                                UserHomePageActivity.startWithIdNum(mContext,Integer.parseInt(userId),Integer.parseInt(idNum));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.atNameView.setText(text);
                holder.atNameView.setMovementMethod(LinkMovementMethod.getInstance());
                // position is captured at bind time, so both listeners report the index the row
                // had when it was last bound, together with its bean.
                holder.atNameView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        itemClickListener.onItemClick(bean, position);
                    }
                });
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        itemClickListener.onItemClick(bean, position);
                    }
                });
                holder.nicknameView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // An idNum of 0 only shows the cancelled-account toast. Otherwise the home
                        // page opens with the bean's user id and idNum.
                        if (bean.getIdNum() == 0){
                            ToastUtils.show("用户已注销");
                        }else {
                            UserHomePageActivity.startWithIdNum(mContext,bean.getUser(),bean.getIdNum());
                        }
                    }
                });
                holder.avatarView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (bean.getIdNum() == 0){
                            ToastUtils.show("用户已注销");
                        }else {
                            UserHomePageActivity.startWithIdNum(mContext,bean.getUser(),bean.getIdNum());
                        }
                    }
                });
                try {
                    // The time has its own try block. On failure it is set to "" so a recycled row
                    // does not keep an older time.
                    holder.timeView.setText(TimeUtils.formatTime(bean.getCreatedAt() * 1000L));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.timeView.setText("");
                }
                // VIP visibility is decided from the bean's vipTime through UserPrefs.
                holder.vipView.setVisibility(UserPrefs.getInstance().isVip(bean.getVipTime()) ? View.VISIBLE : View.GONE);
                new OfficialBadgeHelper().bind(mContext, holder.officialView, bean.getIsOfficial(), bean.getAuditOfficial(), bean.getRecommendOfficial());

                try {
                    // The level badge load has its own try block, so a failure here is only
                    // logged.
                    ImageLoader.getInstance().load(mContext,ImageLoader.toImageUrl(bean.getLevelBadge()) ,holder.levelView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // An exception anywhere in this outer block skips the remaining steps for the row,
                // such as the listeners, time and badges.
                e.printStackTrace();
            }
        }
    }


    @NonNull
    @Override
    public CommentAndAtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set from the parent before any bind uses it for resources, image loading or
        // activity starts.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_and_at, parent, false);
        return new CommentAndAtHolder(itemView);
    }

    public interface CommentAndAtItemClickListener {
        void onItemClick(CommentAndAtBean bean, int position);
    }

    public static class CommentAndAtHolder extends RecyclerView.ViewHolder {
        //头像、蓝V、官方、昵称、@作者、时间、内容、图片
        private HeadPendantRelativeLayout avatarView;
        private TextView nicknameView, atNameView, timeView, contentView;
        private ImageView vipView, officialView,levelView;
        private RoundishImageView imageView;

        public CommentAndAtHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_comment_at_avatar);
            imageView = itemView.findViewById(R.id.riv_comment_at_image);
            nicknameView = itemView.findViewById(R.id.tv_comment_at_nickname);
            atNameView = itemView.findViewById(R.id.tv_comment_at_at_name);
            timeView = itemView.findViewById(R.id.tv_comment_at_time);
            contentView = itemView.findViewById(R.id.tv_comment_at_content);
            levelView = itemView.findViewById(R.id.item_image_level);


            vipView = itemView.findViewById(R.id.iv_comment_at_vip);
            // The VIP and official icons start hidden until a bind decides whether to show them.
            vipView.setVisibility(View.GONE);
            officialView = itemView.findViewById(R.id.iv_comment_at_official);
            officialView.setVisibility(View.GONE);

        }
    }
}
