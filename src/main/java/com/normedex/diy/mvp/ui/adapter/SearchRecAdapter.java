/*
 * Displays a grid of cover cards from TemplateBean entries, each sized to 111 by 184 dp with the
 * entry name underneath. A tap passes checkLogin before opening WorldDetailsActivity for the
 * entry's world id. Each bind sets fixed layout params on the image and loads the cover at that
 * pixel size. When a holder is recycled, its pending Glide load is cleared and a default
 * background is shown instead.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SearchRecAdapter extends BaseAdapter<SearchRecAdapter.SearchRecViewHolder, TemplateBean> {

    /**
     * Rebuilt on every bind, so it only ever holds the params given to the most recently bound
     * image.
     */
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRecViewHolder holder, final int position) {
        // A null entry returns before the name, click or image are set.
        final TemplateBean item = getData().get(position);
        if (item == null) return;
        holder.nameView.setText(item.getName());

        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Without login the tap ends here and no detail screen opens.
                if (!checkLogin())
                    return;
                WorldDetailsActivity.start(mContext, item.getWorldId());
            }
        });

        try {
            // The inherited mWidth and mHeight receive the pixel size once converted from dp. The
            // same values size the view and are passed to the loader, so the decoded cover matches
            // the view at 111 by 184 dp plus 2.5 dp on each side.
            mWidth = DensityUtils.dp2px(mContext, 111);
            mHeight = DensityUtils.dp2px(mContext, 184);
            layoutParams = new RelativeLayout.LayoutParams(
                    mWidth,
                    mHeight);
            layoutParams.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
            layoutParams.topMargin = DensityUtils.dp2px(mContext, 2.5f);
            layoutParams.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 2.5f);
            holder.image.setLayoutParams(layoutParams);
            ImageLoader.getInstance().loadImage(mContext,
                    ImageLoader.buildUrl(item.getCoverUrl()),
                    holder.image,
                    mWidth,
                    mHeight);
        } catch (OutOfMemoryError | Exception e) {
            // OutOfMemoryError is caught along with Exception, so a failed decode leaves the card
            // blank instead of ending the app.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public SearchRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's context for the image loader, the detail screen and Glide clearing.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_r_view, parent, false);
        return new SearchRecViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull SearchRecViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.image != null) {
            try {
                Glide.with(mContext).clear(holder.image);
                holder.image.setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SearchRecViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout templateLayout;
        public RoundishImageView image;
        public TextView nameView;

        public SearchRecViewHolder(@NonNull View itemView) {
            super(itemView);
            templateLayout = itemView.findViewById(R.id.item_template_layout);
            image = itemView.findViewById(R.id.item_template_image);
            nameView = itemView.findViewById(R.id.item_name_tv);
        }
    }
}
