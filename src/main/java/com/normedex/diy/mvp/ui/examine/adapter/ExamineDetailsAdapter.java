/*
 * Binds a list of ExamineBean items to full-width cover images inflated from item_examine_details.
 * Each bind cancels the holder's previous Glide request and starts a new one into a SimpleTarget
 * kept on the holder. When the drawable arrives, the ImageView is sized to the screen width, with
 * a height that keeps the drawable's aspect ratio. onViewRecycled cancels both the view request
 * and the stored target request and puts back the default background, so a reused holder shows no
 * stale cover.
 */
package com.normedex.diy.mvp.ui.examine.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class ExamineDetailsAdapter extends BaseAdapter<ExamineDetailsAdapter.ExamineDetailsViewHolder, ExamineBean> {

    private int imageWidth = 100;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExamineDetailsViewHolder holder, int position) {
        ExamineBean bean = getData().get(position);
        if (null == bean) {
            return;
        }

        try {
            // Cancels the load this holder started on an earlier bind, so a late result for
            // another item cannot land in the reused ImageView.
            Glide.with(mContext).clear(holder.target);
            // The returned target is kept on the holder so the next bind or recycle can cancel it;
            // skipMemoryCache makes Glide neither read this drawable from its memory cache nor
            // store it there.
            holder.target = Glide.with(mContext).asDrawable()
                    .load(ImageLoader.getImageUrl(bean.getCover()))
                    .skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    try {
                        holder.imageView.setImageDrawable(resource);
                        LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                        // This local shadows the field of the same name; it falls back to
                        // DensityUtils when getScreenWidth() reports 0.
                        int imageWidth = getScreenWidth() == 0 ? DensityUtils.getScreenWidth(mContext) : getScreenWidth();
                        // The height is the width divided by the drawable's width-to-height ratio:
                        // a 720×1280 drawable on a 1080 px wide screen gives 1080 / 0.5625 = 1920
                        // px.
                        imageParam.width = imageWidth;
                        //按图片宽高比计算高度
                        imageParam.height = (int) (imageWidth / ((resource.getIntrinsicWidth()
                                / (resource.getIntrinsicHeight() * 1.0f))));
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ExamineDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_examine_details, parent, false);
        return new ExamineDetailsViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull ExamineDetailsViewHolder holder) {
        if (null != holder.imageView) {
            try {
                // Clears both the view-bound request and the SimpleTarget request, then drops the
                // reference so the next bind starts with no pending target.
                Glide.with(mContext).clear(holder.imageView);
                Glide.with(mContext).clear(holder.target);
                holder.target = null;
                // Shows the default background until the next bind delivers a cover.
                holder.imageView.setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewRecycled(holder);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Holds the views looked up once from item_examine_details plus the pending Glide target,
     * which bind and recycle both read and replace.
     */
    static class ExamineDetailsViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        SimpleTarget<Drawable> target;
        private NestedScrollView scrollView;

        public RelativeLayout particleLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public ExamineDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_journal_image);
            scrollView = itemView.findViewById(R.id.item_journal_scroll);

            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
        }

    }

}
