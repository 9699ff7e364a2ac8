/*
 * Shows collected works in a two-column grid, where each cell sizes its cover from the screen
 * width at a fixed aspect ratio. Each cell shows the work's name and a selected collect icon;
 * unless the filter is the official one, it also shows the author's avatar and nickname. Taps on
 * the cell go to OnItemClickListener, and taps on the collect icon go to the separate
 * ItemClickListener. Particle effects start when a cell is attached to the window, and their
 * animators, read back from the particle layout's tag, are cancelled on detach. Pending Glide
 * loads on the cover are cleared when the view is recycled.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

/**
 * 收藏的作品列表
 */
public class CollectionAdapter extends BaseAdapter<CollectionAdapter.CollectionHolder, TemplateBean> {
    /**
     * This receives taps on the whole cell.
     */
    private OnItemClickListener itemClickListener;
    /**
     * This receives taps on the collect icon only; the cell listener is not called for those taps.
     */
    private ItemClickListener childClickListener;

    /**
     * Only the exact string "官方" hides the author info; any other value, including null, shows it.
     */
    private String currentFilter = "官方";

    public void setChildClickListener(ItemClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This does not refresh the list, so rows already bound keep their old layout until the caller
     * notifies a change.
     */
    public void setFilter(String filter) {
        currentFilter = filter;
    }

    public interface OnItemClickListener {
        void onItemClick(TemplateBean templateBean, int position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify slots rather than works and change whenever items
        // move.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, int position) {
        TemplateBean entity = getData().get(position);
        // A null entry binds nothing, so the view keeps whatever an earlier item left in it.
        if (entity == null) {
            return;
        }
        try {
            // Two columns share the screen width less four 10dp gaps; a 1080 px screen at 3x gives
            // (1080 - 120) / 2 = 480 px per cell. This is recomputed on every bind and stored in
            // the base-class mWidth.
            mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10f) * 4) / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //固定宽高比
            int viewWidth = mWidth;
            // The height is the width divided by the fixed ratio, then truncated: 480 / 0.60211265
            // is about 797.2, so 797 px, which is also kept in mHeight.
            int viewHeight = (int) (viewWidth / 0.60211265f);
            mHeight = viewHeight;
            RelativeLayout.LayoutParams particleParams = (RelativeLayout.LayoutParams) holder.particleLayout.getLayoutParams();
            // The particle area is 5dp narrower and shorter than the cell, which is 465 by 782 px
            // in the 480 px example.
            particleParams.width = viewWidth - DensityUtils.dp2px(mContext, 5f);
            particleParams.height = viewHeight - DensityUtils.dp2px(mContext, 5f);
            holder.particleLayout.setLayoutParams(particleParams);
            // parRatio records the cell's share of the screen width, about 0.444 (480 / 1080) in
            // the example.
            parRatio = viewWidth / (getScreenWidth() * 1.0f);

            // A fresh params object on each bind gives the cover the full cell size, with small dp
            // margins around it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            params.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
            params.topMargin = DensityUtils.dp2px(mContext, 2.0f);
            params.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
            params.bottomMargin = DensityUtils.dp2px(mContext, 1.5f);

            //作品的图片
            String coverImgURL = entity.getCoverImage();

            String url = ImageLoader.getImageUrl(coverImgURL);
            // The computed cell width and height are passed to the loader along with the URL.
            ImageLoader.getInstance().loadImageWithSize(mContext, url, holder.coverImage, viewWidth, viewHeight);
            holder.coverImage.setLayoutParams(params);

            holder.nameView.setText(entity.getName());
            // Every item in this list is already collected, so the icon is always shown as
            // selected.
            holder.collectIcon.setSelected(true);
            if ("官方".equals(currentFilter)) {
                //官方
                holder.userLayout.setVisibility(View.GONE);
                // Official mode hides the author row and uses a 16sp title; any other filter uses
                // 12sp and shows the author.
                holder.nameView.setTextSize(16);
            } else {
                holder.nameView.setTextSize(12);
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.userNameView.setText(entity.getNickname());
                holder.avatarView.bindData(entity.getAvatar(), entity.getPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.linearLayout);
                holder.userLayout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // An idNum of 0 shows a toast saying the account has been deregistered,
                        // instead of opening the profile; any other value opens
                        // UserHomePageActivity with the user id and idNum.
                        if (entity.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                        } else {
                            UserHomePageActivity.startWithIdNum(mContext, entity.getUserId(), entity.getIdNum());
                        }
                    }
                });
            }

            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (itemClickListener != null) {
                        try {
                            // The callback is wrapped in its own try, so a failure in the listener
                            // is only logged.
                            itemClickListener.onItemClick(entity, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //收藏图标
            holder.collectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childClickListener != null) {
                        // The same entity and position are forwarded to childClickListener; the
                        // icon's selected state is not changed here.
                        childClickListener.onItemClick(entity, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_view, parent, false);
        return new CollectionHolder(view);
    }

    public static class CollectionHolder extends RecyclerView.ViewHolder {

        private RoundishImageView coverImage;
        private TextView nameView;
        private ImageView collectIcon;
        //用户
        private HeadPendantRelativeLayout avatarView;
        private TextView userNameView;
        private LinearLayout userLayout;

        private RelativeLayout particleLayout;

        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public CollectionHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_coll_image);
            nameView = itemView.findViewById(R.id.item_name_tv);
            collectIcon = itemView.findViewById(R.id.item_coll_iv);
            avatarView = itemView.findViewById(R.id.item_user_head);
            userNameView = itemView.findViewById(R.id.item_user_name);
            userLayout = itemView.findViewById(R.id.item_user_ll);


            particleLayout = itemView.findViewById(R.id.item_particle_layout);

            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CollectionHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.particleLayout != null) {
            try {
                // The position is read from the holder at attach time. If the holder has none, the
                // list lookup throws and the catch skips the effect.
                int position = holder.getAdapterPosition();
                TemplateBean entity = getData().get(position);
                // The particle layout, its four center marker views and the work's particle effect
                // are passed to the base-class helper.
                playParticlesWhenLaidOut(holder.particleLayout, holder.leftCenter, holder.rightCenter,
                        holder.topCenter, holder.bottomCenter, entity.getParticleEffect());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CollectionHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.particleLayout != null) {
            //回收视图取消、清空动画
            try {
                // The tag is expected to hold the animator list; a tag of another type makes the
                // cast throw, which is caught and logged.
                List animators = (List) holder.particleLayout.getTag();
                cancelAndClear(animators);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull CollectionHolder holder) {
        super.onViewRecycled(holder);
        // Clearing on recycle stops a cover request still in flight from landing in this view
        // after it is rebound to another work.
        if (holder.coverImage != null) {
            try {
                //使用 Glide 清理任何可能与 ImageView 相关的图片请求
                Glide.with(mContext).clear(holder.coverImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
