/*
 * Shows a user's achievement badges as a list of icons and reports badge taps to a listener the
 * host sets through setClickListener. Rows at position 5 and beyond keep their place in the list
 * but show no icon and take no taps. The icon depends on the badge's level.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserAchievementBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BadgeAdapter extends BaseAdapter<BadgeAdapter.BadgeViewHolder, UserAchievementBean> {

    private OnItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public static class BadgeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView image;

        public BadgeViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            image = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry skips binding, so a recycled holder keeps whatever the previous row drew
        // into it.
        final UserAchievementBean bean = getData().get(position);
        if (bean != null) {
            try {

                // only the first five badges are shown and clickable
                if (position > 4) {
                    // Clearing the listener matters because holders are recycled, and a holder
                    // first bound to an early row would otherwise keep that row's click handler.
                    holder.image.setVisibility(View.GONE);
                    holder.itemLayout.setOnClickListener(null);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    // A level above 0 loads the normal icon; level 0 or below loads the hibernate
                    // icon. For example, level 2 uses getIcon() and level 0 uses
                    // getHibernateIcon().
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getLevel() > 0 ? bean.getIcon() : bean.getHibernateIcon()), holder.image);

                    holder.itemLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (clickListener != null) {
                                // The position is the one captured when the row was bound, and
                                // nothing happens until a listener has been set.
                                clickListener.onClick(v, position);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inherited mContext is assigned here, and onBindViewHolder relies on it, which works
        // because a holder is always created before it is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
