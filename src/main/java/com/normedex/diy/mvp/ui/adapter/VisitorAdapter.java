/*
 * Lists profile visitors as a mix of header rows and visitor rows, chosen per item by the bean's
 * type field. Type 1 becomes a header whose text is the bean's nickname, and anything else becomes
 * a visitor row with avatar and pendant, nickname, signature, visit time and level badge. A tap on
 * a visitor row goes to the listener set through setOnVisitorClickListener, or opens the visitor's
 * home page when no listener is set. The context captured in onCreateViewHolder is what later
 * binds and taps use.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.VisitorBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class VisitorAdapter extends BaseAdapter<RecyclerView.ViewHolder, VisitorBean> {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    private OnVisitorClickListener visitorClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only exactly 1 maps to the header, so 0, 2 or any other value falls through to a visitor
        // row.
        if (getData().get(position).getType() == 1) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is stored before any bind, because the badge loader and the home-page launch both
        // read mContext later.
        mContext = parent.getContext();
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visitor_data, parent, false);
            return new TitleHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visitor_list, parent, false);
            return new ContentHolder(view, mContext);
        }
    }

    public void setOnVisitorClickListener(OnVisitorClickListener listener) {
        this.visitorClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VisitorBean bean = getData().get(position);

        if (holder instanceof TitleHolder) {

            ((TitleHolder) holder).titleView.setText(bean.getNickname());

        } else {

            ContentHolder contentHolder = (ContentHolder) holder;

            try {
                // Avatar and badge loading are each wrapped so that a failure is printed and the
                // remaining text fields are still bound.
                contentHolder.avatarView.bindData(bean.getAvatar(),
                        bean.getAvatarPendant(), contentHolder.avatarView,
                        HeadPendantRelativeLayout.ViewType.constraintLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An id number of 0 marks a closed account, which shows the deleted-user text instead
            // of the nickname and, without a listener, blocks navigation on tap.
            contentHolder.nicknameView.setText(bean.getIdNum() == 0 ? "用户已注销" : bean.getNickname());

            contentHolder.signView.setText(bean.getUserSign());
            // updatedAt is in seconds, and multiplying by 1000L turns it into milliseconds as a
            // long. For example, 3600 becomes 3,600,000 ms, and the L suffix keeps large values
            // from overflowing int. Only hours and minutes are shown.
            contentHolder.timeView.setText(TimeUtils.formatTime(bean.getUpdatedAt() * 1000L, "HH:mm"));


            try {
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.buildUrl(bean.getLevelBadge()), contentHolder.levelView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener replaces the old one on every bind, so a recycled row never keeps the
            // previous visitor's bean.
            contentHolder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {

                    if (null != bean) {
                        // A registered listener takes over the whole tap, including closed
                        // accounts. It receives the holder's adapter position read at tap time,
                        // which can differ from the bound position after inserts or removals.
                        if (null != visitorClickListener) {
                            visitorClickListener.onVisitorClick(bean, contentHolder.getAdapterPosition());
                            return;
                        }
                        if (bean.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, bean.getUser(),
                                bean.getIdNum());
                    }
                }
            });
        }
    }


    /**
     * When set, this callback replaces the default toast-or-home-page handling for visitor rows.
     */
    public interface OnVisitorClickListener {
        void onVisitorClick(VisitorBean bean, int position);
    }

    public class ContentHolder extends RecyclerView.ViewHolder {

        HeadPendantRelativeLayout avatarView;

        ImageView levelView;

        TextView nicknameView;

        TextView timeView;

        TextView signView;

        Context context;

        public ContentHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;

            avatarView = itemView.findViewById(R.id.civ_visitor_avatar);
            nicknameView = itemView.findViewById(R.id.tv_visitor_nickname);
            signView = itemView.findViewById(R.id.tv_visitor_sign);
            timeView = itemView.findViewById(R.id.tv_visitor_time);
            levelView = itemView.findViewById(R.id.image_level);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_visitor_data);
        }
    }
}
